/*
 * Drives the FireExtinguisher plug-in through the stub server: each test feeds console lines,
 * captures what the stubs print and compares it. Before each test Ann joins with the
 * fireextinguisher.use permission and a GOLD_SPADE whose durability counts spent charges.
 */
package com.yahoo.brettbutcher98.FireExtinguisher;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Server server = new Server();
	private Main plugin;
	private Player ann;

	@Before
	public void load() throws Exception {
		System.setOut(new PrintStream(printed, true));
		plugin = (Main) server.load(new File("target/classes"));
		console("Ann join", "Ann perm fireextinguisher.use", "Ann hold GOLD_SPADE");
		ann = server.getPlayer("Ann");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Clears the buffer first, so the result holds only the output of these lines.
	 */
	private String console(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return printed.toString();
	}

	@Test
	public void enableRegistersListenerAndReloadTaskEvery5Ticks() throws Exception {
		assertTrue(console("Ann right").contains("GOLD_SPADE durability set to 1"));
		assertFalse(console("Ann left", "tick 4").contains("durability"));
		// Four ticks change nothing and the fifth one refills, so refills come every five ticks
		// and not sooner.
		assertTrue(console("tick 1").contains("GOLD_SPADE durability set to 0"));
	}

	@Test
	public void sprayUsesChargeRecoilsAndPutsOutFire() throws Exception {
		console("block 0 64 2 FIRE");
		// At yaw 0 and pitch 0, Location.getDirection gives 0 0 1, so Ann looks along +z: the fire
		// at 0 64 2, two blocks ahead, goes out and the recoil points along -z.
		assertEquals("GOLD_SPADE durability set to 1\nAnn velocity set to 0.00 0.00 -0.80\nblock 0 64 2 set to AIR\n"
				+ "effect SMOKE at 0.00 65.00 3.00\neffect EXTINGUISH at 0.50 64.00 0.50\n".repeat(4), console("Ann right"));
		assertEquals(-6, ann.getFallDistance(), 0);
	}

	@Test
	public void emptyShovelOnlyPlaysItemBreak() throws Exception {
		// 32 is GOLD_SPADE's maximum durability in the Material stub, so no charge is left.
		ann.getItemInHand().setDurability((short) 32);
		assertEquals("sound ITEM_BREAK at 0.50 64.00 0.50\n", console("Ann right"));
	}

	@Test
	public void reloadGivesChargesBackUntilFullOrShovelPutAway() throws Exception {
		console("Ann right", "Ann right", "Ann left");
		// The right click during the reload does not spray, and twenty ticks bring back only the
		// two spent charges before the reload ends.
		String out = console("Ann right", "tick 20");
		assertFalse(out.contains("velocity"));
		assertEquals(2, out.split("sound STEP_WOOL").length - 1);
		assertEquals(0, ann.getItemInHand().getDurability());
		assertNull(plugin.Reloads[0]);

		console("Ann right", "Ann right", "Ann left", "tick 5", "Ann hold AIR", "tick 5");
		// hold makes a fresh stack at durability 0, so this only shows that spraying works again
		// once the shovel was put away mid-reload.
		assertTrue(console("Ann hold GOLD_SPADE", "Ann right").contains("durability set to 1"));
	}

	@Test
	public void sprayNeedsPermissionShovelAndLowUpwardVelocity() throws Exception {
		assertEquals("", console("Bob join", "Bob hold GOLD_SPADE", "Bob right").replace("Bob joined\n", ""));
		assertEquals("", console("Ann hold AIR", "Ann right"));
		console("Ann hold GOLD_SPADE", "Ann look 0 90", "Ann right", "Ann right");
		// Pitch 90 aims straight down, so two sprays push Ann upward, and at an upward speed of
		// 1.5 the third spray is refused.
		assertEquals(1.5, ann.getVelocity().getY(), 1e-9);
		assertEquals("", console("Ann right"));
		assertEquals(2, ann.getItemInHand().getDurability());
	}
}

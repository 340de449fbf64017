/*
 * Checks the RPS plug-in's /rps command through the stub server: each test types console lines as
 * Ann, Bob or Cat, who all join beforehand, and compares the messages each player is sent. The
 * tests cover starting, replying, nudging and cancelling a game, plus the answer to each misuse
 * and to a missing argument.
 */
package com.yahoo.brettbutcher98.RPS;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Server server = new Server();

	@Before
	public void load() throws Exception {
		System.setOut(new PrintStream(printed, true));
		server.load(new File("target/classes"));
		for (String name : new String[] { "Ann", "Bob", "Cat" }) {
			server.handle(name + " join");
		}
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** What the console lines make the players get, one "name: message" a line. */
	private String console(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Drops every printed line that does not start with "to ", such as broadcasts and joins,
		// then turns "to Ann: [RPS] Usage:" into "Ann: Usage:"; a player message without the [RPS]
		// prefix keeps its "to " form.
		return printed.toString().replaceAll("(?m)^(?!to ).*\n", "").replaceAll("(?m)^to (\\w+): \\[RPS\\] ", "$1: ");
	}

	@Test
	public void enableBroadcastsVersion() {
		// Reads the buffer without console(), which would reset it, so the broadcast from onEnable
		// in load() is still there, ahead of the join lines.
		assertTrue(printed.toString().startsWith("broadcast: Running RPS Version 2.2.1! - Made by exampledev.\n"));
	}

	@Test
	public void noArgumentsTellsUsage() throws Exception {
		assertEquals("Ann: Usage:\nAnn: /RPS <Start|Reply> <Player> <Rock|Paper|Scissors>\nAnn: /RPS nudge <Player>\nAnn: /RPS cancel <Player>\n", console("Ann /rps"));
	}

	@Test
	public void startStoresGameAndTellsBoth() throws Exception {
		assertEquals("Ann: Started game with Bob and have chosen rock.\nBob: Ann has started a game with you. Type /RPS reply Ann <Rock|Paper|Scissors>.\n", console("Ann /rps start Bob rock"));
	}

	@Test
	public void startErrors() throws Exception {
		assertEquals("Ann: Zed is not online!\n", console("Ann /rps start Zed rock"));
		console("Ann /rps start Bob rock");
		// A start with no name is answered even while Ann already has a game running.
		assertEquals("Ann: Please define who you are starting a game with.\n", console("Ann /rps start"));
		// Cat's bad weapon is reported both for Bob and for Ann, who are each already in a game.
		assertEquals("Cat: Invalid weapon!\nCat: Invalid weapon!\n", console("Cat /rps start Bob stick", "Cat /rps start Ann stick"));
		assertEquals("Ann: You have already started a game with Bob!\n", console("Ann /rps start Bob paper"));
		assertEquals("Bob: Ann has already started a game with you!\n", console("Bob /rps start Ann paper"));
	}

	@Test
	public void replySettlesTieWinAndLossAndFreesTheGame() throws Exception {
		// Cat's game with Bob does not block Ann's, and "bob" finds Bob because the stub server
		// looks players up by lower-cased name.
		console("Cat /rps start Bob paper", "Ann /rps start bob rock");
		assertEquals("Bob: You and Ann tied!\nAnn: You and Bob tied!\n", console("Bob /rps reply Ann rock"));
		console("Ann /rps start Bob rock");
		// Paper beats rock; the winner is told first, and on a tie the replier is told first.
		assertEquals("Bob: Yay! You won the game with Ann!\nAnn: Awww.. you lost the game with Bob..\n", console("Bob /rps reply Ann paper"));
		console("Ann /rps start Bob rock");
		assertEquals("Ann: Yay! You won the game with Bob!\nBob: Awww.. you lost the game with Ann..\n", console("Bob /rps reply Ann scissors"));
	}

	@Test
	public void nudgeRemindsOpponent() throws Exception {
		console("Ann /rps start Bob rock");
		// The opponent is told before the player who nudged.
		assertEquals("Bob: Ann has reminded you about the game between you two!\nAnn: Reminded Bob!\n", console("Ann /rps nudge Bob"));
	}

	@Test
	public void cancelEndsGameAndTellsBoth() throws Exception {
		console("Ann /rps start Bob rock");
		// The player who cancels is told first, and the game is freed so Ann can start again.
		assertEquals("Bob: Canceled the game between you and Ann.\nAnn: Notice: Bob has canceled the game between you two!\n", console("Bob /rps cancel Ann"));
		assertTrue(console("Ann /rps start Bob paper").startsWith("Ann: Started game with Bob"));
		// Ann quits, yet Bob can still cancel their game, and only Bob is sent a message.
		assertEquals("Bob: Invalid weapon!\nBob: Canceled the game between you and Ann.\n", console("Ann quit", "Bob /rps start Cat stick", "Bob /rps cancel Ann"));
	}

	@Test
	public void replyNudgeAndCancelErrors() throws Exception {
		assertEquals("Cat: Ann has not started a game with you!\n", console("Cat /rps reply Ann rock"));
		console("Ann /rps start Bob rock");
		assertEquals("Bob: Invalid weapon!\n", console("Bob /rps reply Ann stick"));
		assertEquals("Cat: You have not started a game with Bob!\n", console("Cat /rps nudge Bob"));
		assertEquals("Cat: There is no game between you and Bob!\n", console("Cat /rps cancel Bob"));
	}

	@Test
	public void missingArgumentIsCaught() throws Exception {
		// Leaving out the weapon makes the plug-in catch the index error and answer with this text
		// instead of failing.
		assertEquals("Ann: RPS has caught an ArrayIndexOutOfBoundsException error that has not been properly handled yet!\n"
				+ "Ann: To prevent this from happening to you again, please execute the command correctly. ;)\n", console("Ann /rps start Bob"));
	}
}

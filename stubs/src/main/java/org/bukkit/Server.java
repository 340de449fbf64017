// Stand-in for a Minecraft server running Bukkit, not the real host: loads plug-in jars through their
// plugin.yml, then reads console lines (see README) that stand for what players do, and runs ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface the host implements; this stub is a class that also parses
 * scripted console lines and runs ticks itself.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for (String jar : jars) {
			server.load(new File(jar));
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** Loads a plug-in jar (or classes folder) through its plugin.yml and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(yml);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		for (Object name : declared.keySet()) {
			commands.put(name.toString().toLowerCase(), plugin);
		}
		plugin.onEnable();
		return plugin;
	}

	/** One console line. */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("tick")) {
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
				for (BukkitRunnable task : tasks) {
					task.tick();
				}
			}
		} else if (words[0].equals("block")) {
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
		} else if (words.length > 1 && words[1].equals("join")) {
			players.put(words[0].toLowerCase(), new Player(words[0], new Location(world, 0.5, 64, 0.5)));
			System.out.println(words[0] + " joined");
		} else if (words.length > 1 && getPlayer(words[0]) != null) {
			Player player = getPlayer(words[0]);
			switch (words[1]) {
			case "left" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			case "right" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			case "hold" -> player.setItemInHand(new ItemStack(Material.valueOf(words[2])));
			case "perm" -> player.addPermission(words[2]);
			case "quit" -> players.remove(words[0].toLowerCase());
			case "look" -> {
				player.getLocation().setYaw(Float.parseFloat(words[2]));
				player.getLocation().setPitch(Float.parseFloat(words[3]));
			}
			default -> command(player, words);
			}
		} else {
			System.out.println("unknown line: " + line);
		}
	}

	private void command(Player player, String[] words) {
		String name = words[1].substring(1).toLowerCase();
		JavaPlugin plugin = commands.get(name);
		if (!words[1].startsWith("/") || plugin == null) {
			System.out.println("unknown command: " + words[1]);
		} else {
			// The boolean from onCommand is dropped here; Bukkit shows the command's usage text
			// when it is false.
			plugin.onCommand(player, new Command(name), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	/**
	 * Bukkit's Server has no such method; real tasks go through its scheduler.
	 */
	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
}

/* Stand-in for the Bukkit API's Server and for a Minecraft server's console that loads a plugin jar. */
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	public final Set<String> bannedNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	public final Set<String> bannedAddresses = new TreeSet<>();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("", null);
	Map<String, Map<String, String>> commands;
	JavaPlugin plugin;

	public Server()
	{
		Bukkit.server = this;
	}

	/** Loads the plugin jar named by args[0] and runs the lines typed, until stop. */
	public static void main(String[] args) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Server server = new Server();
		server.load(loader.getResourceAsStream("plugin.yml"), loader);
		Scanner in = new Scanner(System.in);
		while (server.line(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	public void load(InputStream pluginYml, ClassLoader loader) throws Exception
	{
		Map<String, Object> description = new Yaml().load(pluginYml);
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** Runs one console line, printing what goes wrong; false once the server stops. */
	public boolean line(String line)
	{
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "join":
					InetAddress address = InetAddress.getByName(words[2]);
					if (bannedNames.contains(words[1]) || bannedAddresses.contains(address.getHostAddress()))
						System.out.println(words[1] + " may not join: banned.");
					else
						players.put(words[1], new Player(words[1], new InetSocketAddress(address, 25565)));
					break;
				case "perm":
					online(words[1]).permissions.add(words[2]);
					break;
				case "hold":
					online(words[1]).hand = new ItemStack(Material.valueOf(words[2]));
					break;
				case "click":
					Entity target = players.containsKey(words[2]) ? players.get(words[2]) : new Entity() {};
					pluginManager.callEvent(new PlayerInteractEntityEvent(online(words[1]), target));
					break;
				case "banlist":
					System.out.println("Banned names: " + bannedNames + "\nBanned addresses: " + bannedAddresses);
					break;
				case "stop":
					plugin.onDisable();
					return false;
				default:
					CommandSender sender = words[0].endsWith(":") ? online(words[0].replace(":", "")) : console;
					if (sender != console)
						words = Arrays.copyOfRange(words, 1, words.length);
					String label = words[0].replaceFirst("^/", "");
					for (String name : commands.keySet())
						if (name.equalsIgnoreCase(label)) {
							// The plugin.yml permission key is not checked before onCommand here,
							// unlike Bukkit, which refuses the command when the sender lacks it.
							if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length)))
								sender.sendMessage(commands.get(name).get("usage").replace("<command>", label));
							return true;
						}
					sender.sendMessage("Unknown command.");
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		return true;
	}

	Player online(String name)
	{
		return Objects.requireNonNull(getPlayer(name), name + " is not online.");
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/**
	 * Only whole names match, ignoring case; Bukkit's getPlayer also accepts a name prefix.
	 */
	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name)
	{
		return banned -> {
			if (banned) bannedNames.add(name); else bannedNames.remove(name);
		};
	}

	/**
	 * Prints to standard output instead of messaging players, and returns nothing, whereas Bukkit
	 * returns the count of recipients.
	 */
	public void broadcastMessage(String message)
	{
		System.out.println("[Broadcast] " + message);
	}

	public void banIP(String address)
	{
		bannedAddresses.add(address);
	}
}

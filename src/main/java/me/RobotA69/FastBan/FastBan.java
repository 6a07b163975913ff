/*
 * Bukkit plugin that handles kick, ban, IP-ban and unban commands, and also bans any player who is
 * right-clicked by someone holding a golden apple. onEnable registers the class as its own event
 * listener, so the right-click handler only fires after enabling. onCommand picks a branch by the
 * command name, checks a permission node for each branch and reads the target name from the first
 * argument. Any remaining arguments are joined into a reason.
 */
package me.RobotA69.FastBan;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FastBan extends JavaPlugin implements Listener
{
	/**
	 * Shared server logger; the plugin only uses it for the enable and disable messages.
	 */
	Logger log = Logger.getLogger("Minecraft");

	public void onEnable()
	{
		log.info("[FastBan] FastBan v3.0 has been enabled!");
		
		// Registrar Listener
		PluginManager pm = getServer().getPluginManager();
		// The class is both plugin and listener, so passing it twice registers its @EventHandler
		// methods under its own ownership.
		pm.registerEvents(this, this);
	}

	public void onDisable()
	{
		log.info("[FastBan] FastBan v3.0 has been disabled.");
	}

	/**
	 * Names are matched case-insensitively; returning true marks the command handled, while false
	 * lets Bukkit show the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// A sender lacking FastBan.help skips this block, matches no other name and gets false at
		// the end.
		if(cmd.getName().equalsIgnoreCase("FB") && sender.hasPermission("FastBan.help")){
			sender.sendMessage(ChatColor.GOLD + "-----FastBan v3.0 by ExampleDev-----");
			sender.sendMessage(ChatColor.AQUA + "===[Command List]===");
			sender.sendMessage("/k <player> [reason] = Simple kick command!");
			sender.sendMessage("/b <player> [reason] = Simple ban command!");
			sender.sendMessage("/ub <player> = Simple unban command!");
			sender.sendMessage("/ib <player> = Simple IP-ban command!");
			sender.sendMessage(ChatColor.GOLD + "More commands coming soon!");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("k")){
			if(sender.hasPermission("FastBan.kick") && args.length >= 1){
				String name = args[0];
				// The lookup finds only online players, so null here means the name is not
				// connected.
				Player target = Bukkit.getServer().getPlayer(name);
				if(target == null){
					sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online!");
					return true;
				}
				else	if(args.length >= 2){
					String reason = "";
					// Joins every argument after the name with a trailing space each, e.g. args
					// {"Steve","spam","bots"} gives "spam bots ".
					for(int i=1; i<=args.length-1; i++){
						reason = reason + args[i] + " ";
					}
					target.kickPlayer(ChatColor.RED + "You have been kicked for " + reason);
					return true;
				}
				else{
					target.kickPlayer(ChatColor.RED + "You have been kicked!");
					Bukkit.getServer().broadcastMessage(target.getDisplayName() + ChatColor.RED + " has been kicked");
					return true;
				}}
			else{	
				// The usage line appears only when no name is given; a named target without
				// permission sends nothing and falls through to return false.
				if(args.length < 1){
					sender.sendMessage(ChatColor.RED + "/k <name> [message]");
					return true;
				}
			}				

		}

		if(cmd.getName().equalsIgnoreCase("b")){
			// Entered when permission is missing or no name is given; only the no-name case
			// answers, and other cases fall to return true below.
			if(!sender.hasPermission("FastBan.ban") || args.length < 1){
				if(args.length < 1){
					sender.sendMessage(ChatColor.RED + "/b <name> [message]");
					return true;
				}
			}
			else{
				String name = args[0];
				Player target = Bukkit.getServer().getPlayer(name);
				if(target == null){
					// An offline name is banned through its OfflinePlayer record, so the name need
					// not be online.
					OfflinePlayer banPlayer = this.getServer().getOfflinePlayer(args[0]);
					banPlayer.setBanned(true);
					Bukkit.getServer().broadcastMessage(ChatColor.RED + args[0] + " has been banned");
					return true;
				}
				else if(args.length >= 2){
					String reason = "";
					for(int i=1; i<=args.length-1; i++){
						reason = reason + args[i] + " ";
					}
					target.setBanned(true);
					target.kickPlayer(ChatColor.RED + "You have been banned for " + reason);
				}else{
					target.setBanned(true);
					target.kickPlayer(ChatColor.RED + "You have been banned!");
					Bukkit.getServer().broadcastMessage(target.getDisplayName() + ChatColor.RED + " has been banned");
					return true;
				}
			}
			// Reached after a ban with a reason, or without permission, so no usage text is shown
			// in either case.
			return true;

		}

		if(cmd.getName().equalsIgnoreCase("ib")){
			if(!sender.hasPermission("FastBan.ipban") || args.length < 1){
				if(args.length < 1){
					sender.sendMessage(ChatColor.RED + "/ib <name> [message]");
					return true;
				}
			}
			else{
				String name = args[0];
				Player target = Bukkit.getServer().getPlayer(name);
				// Offline targets have no connection address, so only a name ban is applied here.
				if(target == null){
					OfflinePlayer banPlayer = this.getServer().getOfflinePlayer(args[0]);
					banPlayer.setBanned(true);
					sender.sendMessage(ChatColor.RED + "You cannot IP-ban offline players (you can regularly ban them though).");
					Bukkit.getServer().broadcastMessage(ChatColor.RED + args[0] + " has been banned");
					return true;

				}
				else if(args.length >= 2){
					String reason = "";
					for(int i=1; i<=args.length-1; i++){
						reason = reason + args[i] + " ";
					}
					// The IP is taken from the live connection before the kick, while the socket
					// address still exists.
					this.getServer().banIP(target.getAddress().getAddress().getHostAddress());
					target.setBanned(true);
					target.kickPlayer(ChatColor.RED + "You have been ip-banned for " + reason);
					return true;
				}else{
					this.getServer().banIP(target.getAddress().getAddress().getHostAddress());
					target.setBanned(true);
					target.kickPlayer(ChatColor.RED + "You have been ip-banned!");
					Bukkit.getServer().broadcastMessage(target.getDisplayName() + ChatColor.RED + " has been ip-banned");
					return true;
				}
			}
			return true;

		}


		if(cmd.getName().equalsIgnoreCase("ub")){
			if(sender.hasPermission("FastBan.unban") && args.length >= 1){
				// Unbanning goes through the OfflinePlayer record, so it works whether or not the
				// name is online.
				OfflinePlayer banPlayer = this.getServer().getOfflinePlayer(args[0]);
				banPlayer.setBanned(false);
				Bukkit.getServer().broadcastMessage(ChatColor.RED + args[0] + " has been unbanned.");
				return true;
			}
			else{ 
				if(args.length < 1){
					sender.sendMessage(ChatColor.RED + "/ub <name>");
					return true;
				}	
			}

		}

		// Also returned for the kick and unban branches when a name is given but permission is
		// missing.
		return false;


	}





	// player interact entity event // ¬---Action required---(right click a golden apple to instantly ban a player)---Action required---¬//
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		Player player = event.getPlayer(); // Set player
		Entity entity = event.getRightClicked(); // Set the entity that the player right-clicked

		if(!(entity instanceof Player)){
			return; // returns if the player right clicked something other than another player (e.g. a donkey)
		}

		// Golden apple is the action ban tool
		Player other = (Player)entity;
		// The clicker must hold a golden apple and have FastBan.action; the target is banned
		// first, then kicked, with no broadcast.
		if((entity instanceof Player) && ( player.getItemInHand().getType().equals(Material.GOLDEN_APPLE)) && (player.hasPermission("FastBan.action"))){
			other.setBanned(true); // Ban other player
			other.kickPlayer("You have been banned."); // Kick message
		}
	}
}

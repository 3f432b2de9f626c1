/*
 * Runs a Bukkit plugin that keeps a spawn point and several on/off switches in config.yml.
 * onEnable registers the event listener, publishes the static instance and fills in config
 * defaults. onCommand handles five commands (eztoggle, EZSpawnset, joinmsg, OutofWorld, Spawn),
 * and each one that changes a value writes a key, then saves and reloads the file. Spawnlocation
 * turns the stored coordinates and world name back into a Location for the Spawn command, while
 * the listener reads the same keys on join, respawn and move.
 */
package de.Obvevex.EZSpawn;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EZSpawn extends JavaPlugin {
	/**
	 * Set in onEnable and read by the listener's handlers through getInstance; it is null until
	 * onEnable has run.
	 */
	public static EZSpawn instance;
	public void onEnable(){
		// The listener registers itself in its constructor but reads instance only when events
		// fire, so assigning instance on the next line is early enough.
		new EZSpawnEventListener(this);
		instance = this;
		initConfig();
	}
	/**
	 * Each block tests the command name, and a matching block returns; EZSpawnset and Spawn from a
	 * console sender fall through to the final return false, which makes Bukkit print the usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player)
		{p = (Player) sender;}
if(cmd.getName().equalsIgnoreCase("eztoggle")){
	if (sender.hasPermission("EZSpawn.Admin")){
		// Exactly one switch name is expected, and names are matched case-sensitively, so
		// 'tponjoin' gets the usage.
		if(args.length !=1){return false;}
		if(args[0].equals("TponJoin")){
			String TPonJoin = getInstance().getConfig().getString("EZSpawn.Spawn.TPonJoin");
		// Only the exact string 'true' counts as on; any other stored value, including 'True', is
		// toggled to 'true'.
		if (TPonJoin.equals("true")) {
			getConfig().set("EZSpawn.Spawn.TPonJoin","false");
			sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Tp on Join toggled to false");
			// Saving writes the change to config.yml before it is reread, and the listener picks
			// up the new value on its next event.
			saveConfig();
			reloadConfig();
			return true;
			}
			else{
			getConfig().set("EZSpawn.Spawn.TPonJoin", "true");
			sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Tp on Join toggled to true");
			saveConfig();
			reloadConfig();
			return true;
		}
		}
		else if(args[0].equals("OutofWorld")){
		String OutofWorld = getInstance().getConfig().getString("EZSpawn.OutofWorld.TP");
		if (OutofWorld.equals("true")) {
			getConfig().set("EZSpawn.OutofWorld.TP","false");
			sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Out of World toggled to false");
			saveConfig();
			reloadConfig();
			return true;
			}
			else{
			getConfig().set("EZSpawn.OutofWorld.TP", "true");
			sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Out of World toggled to true");
			saveConfig();
			reloadConfig();
			return true;
		}}
		else if(args[0].equals("AutoMessage")){
			String AutoMessage = getInstance().getConfig().getString("EZSpawn.Message.AutoWelcome");
			if (AutoMessage.equals("true")) {
				getConfig().set("EZSpawn.Message.AutoWelcome","false");
				sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Auto Welcome Message toggled to false");
				saveConfig();
				reloadConfig();
				return true;
				}
				else{
				getConfig().set("EZSpawn.Message.AutoWelcome", "true");
				sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Auto Welcome Message to true");
				saveConfig();
				reloadConfig();
				return true;
			}
			}
	else {
		return false;
	}}
	else{
		sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.RED + "Sorry but you do not have any Permissions to do that.");
		return true;
	}}
if(cmd.getName().equalsIgnoreCase("EZSpawnset")){
if(p!=null){
	if (p.hasPermission("EZSpawn.Admin")){
		// Any count other than four, including none, takes the player's own position. Math.round
		// gives whole numbers, so standing at X 10.6, Y 64.2, Z -3.5 stores 11.0, 64.0 and -3.0.
		if(args.length!=4){
			double X = p.getLocation().getX();
			double Z = p.getLocation().getZ();
			double Y = p.getLocation().getY();
			X = Math.round(X);
			Z = Math.round(Z);
			Y = Math.round(Y);
			String world = p.getLocation().getWorld().getName();
			p.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "World Spawn for  "+ ChatColor.RED + "`"+ world + "`" + ChatColor.WHITE + " will have the Coordinates: "  + ChatColor.GREEN +"X: " + ChatColor.RED + X + ChatColor.GREEN + " Y: " + ChatColor.RED + Y + ChatColor.GREEN + " Z: " + ChatColor.RED + Z);
			// This branch stores doubles, while the four-argument branch stores strings;
			// Spawnlocation reads both back with getString and parseDouble.
			getConfig().set("EZSpawn.Spawn.XCordinate",X);
			getConfig().set("EZSpawn.Spawn.YCordinate",Y);
			getConfig().set("EZSpawn.Spawn.ZCordinate",Z);
			getConfig().set("EZSpawn.Spawn.World", world);
			// Activated is the key that lets the listener replace respawn locations.
			getConfig().set("EZSpawn.Spawn.Activated", "true");
			saveConfig();
			reloadConfig();
			return true;
			}
		else{
		// The four arguments are stored as raw strings; coordinates that are not numbers or a world
		// that is not loaded get the usage instead.
		String X = args[0];
		String Y = args[1];
		String Z = args[2];
		String world = args[3];
		try{Double.parseDouble(X);Double.parseDouble(Y);Double.parseDouble(Z);}catch(NumberFormatException e){return false;}
		if(getServer().getWorld(world)==null){return false;}
		if(p!=null){
			p.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "World Spawn for  "+ ChatColor.RED + "`"+ world + "`" + ChatColor.WHITE + " will have the Coordinates: "  + ChatColor.GREEN +"X: " + ChatColor.RED + X + ChatColor.GREEN + " Y: " + ChatColor.RED + Y + ChatColor.GREEN + " Z: " + ChatColor.RED + Z);
			getConfig().set("EZSpawn.Spawn.XCordinate",X);
			getConfig().set("EZSpawn.Spawn.YCordinate",Y);
			getConfig().set("EZSpawn.Spawn.ZCordinate",Z);
			getConfig().set("EZSpawn.Spawn.World", world);
			getConfig().set("EZSpawn.Spawn.Activated", "true");
			saveConfig();
			reloadConfig();
			return true;
		}}}
	else{
		p.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.RED + "Sorry but you do not have any Permissions to do that.");
		return true;
	}
}}
if(cmd.getName().equalsIgnoreCase("joinmsg")){
if (sender.hasPermission("EZSpawn.Admin")){
	// Every argument is followed by one space, so the arguments 'Hi' and '@p' are stored as 'Hi @p
	// ' with a trailing space.
	int i = args.length;
	if (i < 1){
		return false;
	} else {
	String Text ="";
	for (int n = 0; n < i; n++)
    {
		  Text += args[n] + " ";
    }
	// The raw text is stored with its & codes and @p placeholder; colors are translated here only
	// for the echo, and the listener does both substitutions when a player joins.
	getConfig().set("EZSpawn.Message.Welcome",Text);
	saveConfig();
	reloadConfig();
	Text = ChatColor.translateAlternateColorCodes('&', Text);
	sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Your Server Welcome Message will be: " + Text);
return true;
	}} else{
		sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.RED + "Sorry but you do not have any Permissions to do that.");
		return true;
	}
}
if(cmd.getName().equalsIgnoreCase("OutofWorld")){
	if (sender.hasPermission("EZSpawn.Admin")){
		if (args.length != 1){
			return false;
		}
		else{
		// Saved as a string and parsed as a double on every move check, so a non-numeric value gets
		// the usage here.
		String Text = args[0];
		try{Double.parseDouble(Text);}catch(NumberFormatException e){return false;}
		getConfig().set("EZSpawn.OutofWorld.Minimum",Text);
		saveConfig();
		reloadConfig();
		Text = ChatColor.translateAlternateColorCodes('&', Text);
		sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.WHITE + "Your Out of World Hight will be: " + Text);
		return true;
		}}else{
			sender.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.RED + "Sorry but you do not have any Permissions to do that.");
			return true;
		}}
// The p != null test makes a /Spawn from the console fall through to return false.
if(cmd.getName().equalsIgnoreCase("Spawn") && p != null){
			if (p.hasPermission("EZSpawn.Player")){
			if (args.length != 0){return false;}
			else {
				// This teleports whatever the Activated key says, so before any EZSpawnset it uses
				// the defaults 0, 0, 0 in the world named 'world'.
				p.teleport(this.Spawnlocation());
				return true;
			}
		}
			else{
				p.sendMessage(ChatColor.GOLD + "[EZSpawn] " + ChatColor.RED + "Sorry but you do not have any Permissions to do that.");
				return true;
		}}
	   return false;
	}
	/**
	 * reloadConfig rereads config.yml from disk, and copyDefaults(true) then copies in every
	 * default key the file lacks, so saveConfig fills in missing keys while keeping values already
	 * set.
	 */
	public void initConfig(){
		reloadConfig();
		getConfig().options().header("Please dont use Tab! Only use Space! All Values can be changed Ingame. @p is a Placeholder for Player");
		// Switches and numbers are defaulted as strings, matching the string comparisons and
		// parseDouble calls that read them.
		getConfig().addDefault("EZSpawn.Spawn.Activated", "false");
		getConfig().addDefault("EZSpawn.Spawn.XCordinate", "0");
		getConfig().addDefault("EZSpawn.Spawn.YCordinate", "0");
		getConfig().addDefault("EZSpawn.Spawn.ZCordinate", "0");
		getConfig().addDefault("EZSpawn.Spawn.World", "world");
		getConfig().addDefault("EZSpawn.Spawn.TPonJoin", "false");
		getConfig().addDefault("EZSpawn.Message.Welcome", "Hello and Welcome to my Awsome Server who use the EZSpawn Plugin by BlueHeron");
		getConfig().addDefault("EZSpawn.Message.AutoWelcome", "false");
		getConfig().addDefault("EZSpawn.OutofWorld.Minimum", "0");
		getConfig().addDefault("EZSpawn.OutofWorld.TP" , "false");
		getConfig().options().copyDefaults(true);
		saveConfig();
		System.out.println("[EZSpawn] Successfully (re)loaded config.yml");

		}
	/**
	 * The three coordinates go through parseDouble, so a stored value that is not a number throws
	 * NumberFormatException; the world name falls back to 'world' when the key is absent.
	 */
	public Location Spawnlocation(){
		double X = Double.parseDouble(getInstance().getConfig().getString("EZSpawn.Spawn.XCordinate"));
		double Y = Double.parseDouble(getInstance().getConfig().getString("EZSpawn.Spawn.YCordinate"));
		double Z = Double.parseDouble(getInstance().getConfig().getString("EZSpawn.Spawn.ZCordinate"));
		String WorldName = getInstance().getConfig().getString("EZSpawn.Spawn.World", "world");
		World world = getInstance().getServer().getWorld(WorldName);
		return new Location(world, X, Y, Z);}
	public static EZSpawn getInstance() {
		return instance;
	}	
}

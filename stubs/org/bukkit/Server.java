// Stand-in for the Bukkit Server, which a Minecraft server provides: its console loads the plugin
// named in plugin.yml and turns each input line into a player's or the console's command or event.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, whose Server is an interface with a separate console sender, this class is itself
 * the console sender, and it grants every permission.
 */
public class Server implements CommandSender {
	private final Map<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	public Server(){
		for (String name : new String[] {"world", "world_nether", "world_the_end"})
			worlds.put(name, new World(name));}
	public World getWorld(String name){
		return worlds.get(name);}
	public PluginManager getPluginManager(){
		return pluginManager;}
	public void sendMessage(String message){
		System.out.println(message);}
	public boolean hasPermission(String name){
		return true;}
	public static void main(String[] args) throws Exception {
		runConsole(new File("plugins"), System.in);}
	@SuppressWarnings("unchecked")
	public static void runConsole(File pluginsFolder, InputStream input) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " v" + description.get("version"));
		Map<String, Player> players = new HashMap<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		for (String line; (line = reader.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			Player player = words.length > 1 ? players.get(words[1]) : null;
			Location worldSpawn = new Location(server.getWorld("world"), 0, 64, 0);
			try {
				if (words[0].equals("join")){
					player = new Player(words[1], worldSpawn, Arrays.asList(words).subList(2, words.length));
					players.put(words[1], player);
					server.pluginManager.callEvent(new PlayerJoinEvent(player));}
				else if (words[0].equals("move")){
					Location from = player.getLocation();
					Location to = new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
					server.pluginManager.callEvent(new PlayerMoveEvent(player, to));
					if (player.getLocation() == from)
						player.setLocation(to);}
				else if (words[0].equals("respawn")){
					PlayerRespawnEvent event = new PlayerRespawnEvent(worldSpawn);
					server.pluginManager.callEvent(event);
					player.teleport(event.getRespawnLocation());}
				else {
					CommandSender sender = server;
					if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")){
						sender = players.get(words[0]);
						words = Arrays.copyOfRange(words, 1, words.length);
						words[0] = words[0].substring(1);}
					String label = words[0];
					String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
					if (name == null)
						sender.sendMessage("Unknown command");
					else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length)))
						sender.sendMessage(commands.get(name).get("usage").replace("<command>", label));}
			} catch (Exception e) {
				e.printStackTrace();}}}
}

/*
 * Reacts to three player events using the keys that the plugin's commands write. On join it can
 * send the stored welcome text and teleport the player to spawn, on respawn it replaces the
 * respawn point, and on each move it compares the player's height with the configured minimum.
 * Each handler rereads the config through EZSpawn.getInstance when its event fires, so command
 * changes apply without registering again.
 */
package de.Obvevex.EZSpawn;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class EZSpawnEventListener implements Listener {
	/**
	 * Registers with the plugin manager as soon as it is constructed.
	 */
	public EZSpawnEventListener(EZSpawn plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);}
	/**
	 * LOWEST priority runs this before other handlers of the join event.
	 */
	@EventHandler(priority = EventPriority.LOWEST )
	public void onPlayerJoin(PlayerJoinEvent Join){
		Player p = Join.getPlayer();
		String AutoWelcome = EZSpawn.getInstance().getConfig().getString("EZSpawn.Message.AutoWelcome");
		String TPonJoin = EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.TPonJoin");
		if (AutoWelcome.equals("true")){
			String Welcome = EZSpawn.getInstance().getConfig().getString("EZSpawn.Message.Welcome");
			  // @p becomes the joining player's name before & color codes are turned into chat
			  // colors, so '&aHi @p ' shows Hi and the name in green.
			  if(Welcome.contains("@p")){
					Welcome = Welcome.replace("@p",p.getName());
				}
			    Welcome = ChatColor.translateAlternateColorCodes('&', Welcome);
				p.sendMessage(Welcome);
				}
		// The welcome is sent before the teleport, and TPonJoin does not depend on the Activated
		// key.
		if (TPonJoin.equals("true")){
				p.teleport(Spawnlocation());
		}
		}
	/**
	 * Sets the respawn point once the set command has turned on the Spawn.Activated key.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerRespawn(PlayerRespawnEvent Respawn){
		if(EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.Activated").equals("true")){
		Respawn.setRespawnLocation(this.Spawnlocation());}
	}
	// Sends players below the configured minimum height back to spawn
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerMove(PlayerMoveEvent Move){
		String OutofWorld = EZSpawn.getInstance().getConfig().getString("EZSpawn.OutofWorld.TP");
		if(OutofWorld.equals("true")){
		// The check uses the destination of the move; with Minimum '0', a step to Y -0.5 sends the
		// player to spawn.
		Double PlayerY = Move.getTo().getY();
		Player p = Move.getPlayer();
		Double Minimum = Double.parseDouble(EZSpawn.getInstance().getConfig().getString("EZSpawn.OutofWorld.Minimum"));
		if(PlayerY < Minimum){
			p.teleport(this.Spawnlocation());
			// Setting the fall distance to 1 discards the height already fallen before the player
			// arrives at spawn.
			p.setFallDistance(1);
		}}}
	/**
	 * Builds the same Location as EZSpawn.Spawnlocation from the same keys.
	 */
	public Location Spawnlocation(){
		double X = Double.parseDouble(EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.XCordinate"));
		double Y = Double.parseDouble(EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.YCordinate"));
		double Z = Double.parseDouble(EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.ZCordinate"));
		String WorldName = EZSpawn.getInstance().getConfig().getString("EZSpawn.Spawn.World", "world");
		World world = EZSpawn.getInstance().getServer().getWorld(WorldName);
		return new Location(world, X, Y, Z);}
}

// Stand-in for Bukkit's JavaPlugin, which a Minecraft server provides.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config = new FileConfiguration();
	public void init(Server server, File dataFolder){
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;}
	public Server getServer(){
		return server;}
	/**
	 * Unlike Bukkit, which loads config.yml on first call, this returns the in-memory config until
	 * reloadConfig runs.
	 */
	public FileConfiguration getConfig(){
		return config;}
	public void saveConfig(){
		try {
			config.save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);}}
	public void reloadConfig(){
		try {
			config = FileConfiguration.load(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);}}
}

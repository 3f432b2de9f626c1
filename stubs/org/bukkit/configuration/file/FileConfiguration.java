// Stand-in for Bukkit's FileConfiguration, which a Minecraft server provides; it keeps YAML with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;
	public static FileConfiguration load(File file) throws IOException {
		FileConfiguration config = new FileConfiguration();
		if (file.exists()){
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			Map<String, Object> values = new Yaml().load(text);
			if (values != null)
				config.values = values;
			if (text.startsWith("# "))
				config.header = text.substring(2, text.indexOf('\n'));}
		return config;}
	public void save(File file) throws IOException {
		if (copyDefaults)
			defaults.forEach((path, value) -> {
				if (get(path) == null)
					set(path, value);});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = (header == null ? "" : "# " + header + "\n") + new Yaml(options).dump(values);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));}
	private Object get(String path){
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;}
	public String getString(String path, String def){
		Object value = get(path);
		if (value == null)
			value = defaults.get(path);
		return value == null ? def : value.toString();}
	public String getString(String path){
		return getString(path, null);}
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);}
	public void addDefault(String path, Object value){
		defaults.put(path, value);}
	// Stands in for the options object: header and copyDefaults are kept on the configuration itself.
	public FileConfiguration options(){
		return this;}
	public FileConfiguration header(String header){
		this.header = header;
		return this;}
	public FileConfiguration copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
		return this;}
}

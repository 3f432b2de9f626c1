// Stand-in for Bukkit's EventHandler, which a Minecraft server provides.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * Unlike Bukkit's, this has no ignoreCancelled element.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}

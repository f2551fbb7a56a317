// Stand-in for FML (Forge 1.7.10).
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();
    String name() default "";
    String version() default "";
    String acceptableRemoteVersions() default "";
    String guiFactory() default "";

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {}
}

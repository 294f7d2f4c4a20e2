// Stand-in for the game's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;

public class Minecraft {
    private static Minecraft instance;

    public final File f_91069_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    /**
     * Fixed at 854 by 480 and scale 2; the game's window follows the display and options.
     */
    private final Window window = new Window(854, 480, 2);

    public Minecraft(File gameDirectory) {
        f_91069_ = gameDirectory;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }
}

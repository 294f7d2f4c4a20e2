// Stand-in for the game's renderer: prints what it draws.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        System.out.printf("centered \"%s\" at %d,%d color %06x%n", text.getString(), x, y, color & 0xFFFFFF);
    }
}

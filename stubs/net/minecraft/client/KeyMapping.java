// Stand-in for the game's key binding.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private boolean down;

    /**
     * Name and category are dropped here; the game's mapping keeps both.
     */
    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public boolean m_90857_() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}

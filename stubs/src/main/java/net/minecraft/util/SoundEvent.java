// Stand-in of Minecraft's SoundEvent: plain, for running the mod without the game.
package net.minecraft.util;

public class SoundEvent
{
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name.toString();
    }
}

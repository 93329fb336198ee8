// Stand-in of Minecraft's ParticleType: plain, for running the mod without the game.
package net.minecraft.particles;

public class ParticleType
{
    private final String name;

    public ParticleType(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}

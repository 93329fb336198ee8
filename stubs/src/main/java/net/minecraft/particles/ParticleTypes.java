// Stand-in of Minecraft's ParticleTypes: plain, for running the mod without the game.
package net.minecraft.particles;

public class ParticleTypes
{
    // CLOUD
    public static final ParticleType field_197613_f = new ParticleType("cloud");
    // EXPLOSION
    public static final ParticleType field_197627_t = new ParticleType("explosion");
    // FLASH
    public static final ParticleType field_218419_B = new ParticleType("flash");
}

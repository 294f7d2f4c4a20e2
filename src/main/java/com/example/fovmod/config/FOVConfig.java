/*
 * Builds a Forge client config spec of five range-checked integer settings in one section, which
 * FOVMod registers as CLIENT config when it is constructed. The static block must assign every
 * final field, close the section with pop and only then build SPEC.
 */
package com.example.fovmod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class FOVConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Integer> MIN_FOV;
    public static final ForgeConfigSpec.ConfigValue<Integer> MAX_FOV;
    public static final ForgeConfigSpec.ConfigValue<Integer> DEFAULT_FOV;
    public static final ForgeConfigSpec.ConfigValue<Integer> FOV_STEP;
    public static final ForgeConfigSpec.ConfigValue<Integer> ACTIVATION_KEY; // Храним код клавиши

    static {
        BUILDER.push("FOV Mod Configuration");

        // defineInRange makes Forge correct a stored value outside its range; minFOV defaults to
        // 30 within 30 to 120.
        MIN_FOV = BUILDER.comment("Minimal FOV")
                .defineInRange("minFOV", 30, 30, 120);

        // FOVMod's scroll handler uses its own fixed 30 to 110 range and step 1, not these values.
        MAX_FOV = BUILDER.comment("Maximal FOV")
                .defineInRange("maxFOV", 120, 30, 120);

        DEFAULT_FOV = BUILDER.comment("Default FOV")
                .defineInRange("defaultFOV", 70, 30, 120);

        FOV_STEP = BUILDER.comment("FOV step")
                .defineInRange("fovStep", 5, 1, 20);

        ACTIVATION_KEY = BUILDER.comment("Activation key code (default: 344 - right Alt)")
                .defineInRange("activationKey", 344, 0, 348); // Диапазон кодов клавиш

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}

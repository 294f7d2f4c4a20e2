package com.example.fovmod;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.example.fovmod.config.FOVConfig;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

/**
 * Client mod entry point. The 30–110 FOV bounds are hard-coded here and do not read the values
 * defined in FOVConfig.
 */
@Mod(FOVMod.MOD_ID)
public class FOVMod {
    public static final String MOD_ID = "fovmod";

    private static KeyMapping fovKey;
    private static int currentFOV;

    // Переменные для таймера отображения и анимации
    private static boolean isActive = false;
    private static long lastFovChangeTime = 0;
    private static double targetFOV = 70.0;
    private static double smoothFOV = 70.0;
    private static final long DISPLAY_TIME_MS = 1500; // Время отображения FOV
    private static float fovAlpha = 0.0f; // Прозрачность текста FOV
    private static final float ALPHA_FADE_SPEED = 0.15f; // Скорость исчезновения/появления текста

    // Константы для настройки внешнего вида
    private static final float BACKGROUND_ALPHA = 0.5f;
    private static final int FONT_SCALE = 2; // Масштаб текста
    private static final double SMOOTH_SPEED = 0.85; // Скорость анимации FOV

    // Флаг для отслеживания, находится ли FOV на максимуме или минимуме
    private static boolean fovAtLimit = false;

    // Храним текущее значение FOV для обнаружения изменений
    private static float lastFOV = 70.0f;

    private static final Gson GSON = new Gson();
    private static File settingsFile;

    public FOVMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerKeyBindings);
        MinecraftForge.EVENT_BUS.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, FOVConfig.SPEC);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // settingsFile must be set before loadFOV runs, and before any save on logout.
        settingsFile = new File(minecraft.f_91069_, "fovmod_settings.json");
        loadFOV();
        // Syncs both copies to the loaded value so nothing starts from the 70 default. The casts
        // truncate, so a stored 72.9 gives 72.
        smoothFOV = targetFOV;
        currentFOV = (int)targetFOV;
        Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int)targetFOV);
    }

    private void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // Defaults to right Alt. FOVConfig's activationKey is not read.
        fovKey = new KeyMapping(
                "key.fovmod.toggle",
                GLFW.GLFW_KEY_RIGHT_ALT,
                "key.categories.fovmod"
        );
        event.register(fovKey);
    }

    @SubscribeEvent
    public void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Scrolling is consumed only when this check on fovKey passes. Otherwise the event is left
        // alone.
        if (fovKey.m_90857_()) {
            double scrollDelta = event.getScrollDelta();
            float step = 1.0f;
            // Cleared on every scroll, so the red colour shows only while the latest scroll
            // pressed against a bound.
            fovAtLimit = false;

            // A zero delta changes nothing, but it still shows the overlay and cancels the event.
            if (scrollDelta > 0) {
                if (targetFOV >= 110.0) {
                    fovAtLimit = true;
                } else {
                    // The range is 30 to 110 inclusive. A loaded 109.5 plus one step is capped at
                    // 110.
                    targetFOV = Math.min(targetFOV + step, 110.0);
                }
            } else if (scrollDelta < 0) {
                if (targetFOV <= 30.0) {
                    fovAtLimit = true;
                } else {
                    targetFOV = Math.max(targetFOV - step, 30.0);
                }
            }

            // Устанавливаем плавное значение сразу для большей отзывчивости
            smoothFOV = targetFOV;

            // Установка FOV в игре
            Minecraft.m_91087_().f_91066_.m_231837_().m_231514_((int)targetFOV);

            // Активируем отображение текста FOV
            lastFovChangeTime = System.currentTimeMillis();
            isActive = true;
            // Cancelled so the wheel is not also handled elsewhere while the key is held.
            event.setCanceled(true);
        }
    }

    // Скрытие текста FOV по истечении времени отображения
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Checked once per tick, so the text can stay up to one tick past 1500 ms.
        if (event.phase == TickEvent.Phase.END) {
            // Если прошел таймер отображения, скрываем текст
            if (isActive && System.currentTimeMillis() - lastFovChangeTime > DISPLAY_TIME_MS) {
                isActive = false;
            }
        }
    }

    // Отображение значения FOV на экране
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Static and registered through the annotation on the client side only. It reads the outer
         * class's static state.
         */
        @SubscribeEvent
        public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
            if (isActive) {
                GuiGraphics guiGraphics = event.getGuiGraphics();
                Minecraft minecraft = Minecraft.m_91087_();

                // Отображаем текущее значение FOV
                String fovText = "FOV: " + (int)targetFOV;
                int screenWidth = minecraft.m_91268_().m_85445_();
                int screenHeight = minecraft.m_91268_().m_85446_();

                // Текст на 40 пикселей ниже центра экрана
                int textY = screenHeight / 2 + 40;

                // Красный цвет для текста когда FOV на пределе, иначе белый
                int textColor = fovAtLimit ? 0xFF4444 : 0xFFFFFF; // красный или белый

                guiGraphics.m_280653_(
                    minecraft.f_91062_, 
                    Component.m_237113_(fovText), 
                    screenWidth / 2,
                    textY,
                    textColor
                );
            }
        }
    }

    /**
     * Settings are written only here, when leaving a world.
     */
    @SubscribeEvent
    public void onPlayerLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        saveFOV();
    }

    /**
     * A missing file resets to 70. An empty or corrupt file, a missing key or an IOException leaves
     * targetFOV unchanged. A stored value is clamped, so 150 becomes 110.
     */
    private void loadFOV() {
        if (settingsFile.exists()) {
            try (FileReader reader = new FileReader(settingsFile)) {
                JsonObject settings = GSON.fromJson(reader, JsonObject.class);
                // Пустой файл даёт null
                if (settings != null && settings.has("targetFOV")) {
                    targetFOV = settings.get("targetFOV").getAsDouble();
                    targetFOV = Math.max(30.0, Math.min(110.0, targetFOV));
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("Failed to load FOV settings: " + e.getMessage());
            }
        } else {
            targetFOV = 70.0; // значение по умолчанию
        }
        System.out.println("Loaded FOV: " + targetFOV);
    }

    /**
     * FileWriter replaces the whole file. The value is stored as a double, for example 75.0.
     */
    private void saveFOV() {
        JsonObject settings = new JsonObject();
        settings.addProperty("targetFOV", targetFOV);
        try (FileWriter writer = new FileWriter(settingsFile)) {
            GSON.toJson(settings, writer);
        } catch (IOException e) {
            System.err.println("Failed to save FOV settings: " + e.getMessage());
        }
        System.out.println("Saved FOV: " + targetFOV);
    }
}

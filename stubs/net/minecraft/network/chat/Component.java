// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.*;
import net.neoforged.fml.*;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * Ignores the style here; Minecraft's withStyle applies it to the component.
     */
    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() {
        Map<String, String> language = new HashMap<>();
        for (String namespace : ModLoader.getLoadedMods()) {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return String.format(language.getOrDefault(key, key), args);
    }
}

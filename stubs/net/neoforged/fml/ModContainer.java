// Stand-in for FML's ModContainer: no config file is written here.
package net.neoforged.fml;

import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {}
}

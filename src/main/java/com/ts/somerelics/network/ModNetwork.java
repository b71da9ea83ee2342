/*
 * Takes the mod's payload registrar at version "1" and registers no payloads with it.
 */
package com.ts.somerelics.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModNetwork {
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // 取得本模組的網路註冊器（目前沒有網路包）
        event.registrar("1");
    }
}

package io.flutter.plugins;

import com.norranex.personauth.plugins.pdfviewer.PdfviewerPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the plugins this project holds with the host (generated in Flutter apps).
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        // The plugin's full class name is its key with the registry.
        PdfviewerPlugin.registerWith(registry.registrarFor("com.norranex.personauth.plugins.pdfviewer.PdfviewerPlugin"));
    }
}

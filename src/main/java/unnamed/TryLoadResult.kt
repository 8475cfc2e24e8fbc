/*
 * Looks for DLNA renderers, returning an empty list if discovery throws.
 */
package unnamed

private fun LiveCastController.tryLoadResult(): Any? {
    return runCatching {
        DlnaDiscovery.discoverRenderers(activity.applicationContext)
    }.getOrDefault(emptyList<RendererService>())
}

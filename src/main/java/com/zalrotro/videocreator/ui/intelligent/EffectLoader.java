package com.zalrotro.videocreator.ui.intelligent;

/**
 * Loader of MV effects for the template detail screen; it is only created there.
 */
public class EffectLoader {
}

package com.ralbevia.feedindia;

import android.support.v4.content.FileProvider;

/** The FileProvider of the com.missingvoters.missingvoters authority: a manifest names each provider class once. */
public class MissingVotersFileProvider extends FileProvider {
}

/*
 * Wires the app's Glide module into Glide. The option, registry and manifest calls are forwarded
 * to one HelloFreeMusicGlideModule instance. The request manager factory builds
 * ImageRequestManager objects, so requests made through Glide use the app's manager and builder
 * types.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicGlideModule;
import offline.music.music.downloader.songs.imusic.iplayer.application.ImageRequestManager;

/**
 * The class Glide's annotation processor generates for the app's @GlideModule (no processor runs in this build):
 * Glide loads it by name, applies HelloFreeMusicGlideModule's options and makes every RequestManager an ImageRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The single delegate, created with this object; only the excluded-class set and the factory are
   * answered here rather than by it.
   */
  private final HelloFreeMusicGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl() {
    appGlideModule = new HelloFreeMusicGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When the delegate returns false, Glide skips modules declared in the manifest, leaving
    // configuration to the app module alone.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No module class is excluded, so any manifest module Glide finds is applied as it is.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call returns a new factory, and each build returns a new ImageRequestManager for the
    // given lifecycle and tree node.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}

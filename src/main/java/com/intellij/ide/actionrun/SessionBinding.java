/*
 * Immutable pairing that takes one of two shapes: a client service with a licensed asset, or a
 * navigation service with a presentation. Each constructor fills one pair and sets the other pair
 * to null, so code reading this object has to check which pair is non-null before using it.
 */
package com.intellij.ide.actionrun;

import com.intellij.host.session.Presentation;
import com.intellij.ide.proxy.ClientService;
import com.intellij.ide.proxy.LicensedAssetBase;
import com.intellij.ide.proxy.NavigationService;

public final class SessionBinding {
  private final ClientService clientService;
  private final LicensedAssetBase asset;
  private final NavigationService navigationService;
  private final Presentation presentation;

  public SessionBinding(ClientService clientService, LicensedAssetBase asset) {
    this.clientService = clientService;
    this.asset = asset;
    this.navigationService = null;
    this.presentation = null;
  }

  public SessionBinding(NavigationService navigationService, Presentation presentation) {
    this.clientService = null;
    this.asset = null;
    this.navigationService = navigationService;
    this.presentation = presentation;
  }
}

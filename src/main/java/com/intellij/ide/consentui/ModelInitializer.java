/*
 * JComponent subclass that keeps the consent it was built with and adds no painting or layout.
 */
package com.intellij.ide.consentui;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JComponent;

public class ModelInitializer extends JComponent {
  private final Consent consent;

  public ModelInitializer(long key, Consent consent) {
    this.consent = consent;
  }
}

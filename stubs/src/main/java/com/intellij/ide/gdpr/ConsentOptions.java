// Stand-in for the host platform: the user's data-sharing consents; the stand-in holds none and asks for no confirmation.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> false;
  }

  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return Pair.create(Collections.emptyList(), false);
  }
}

// Stand-in for the host platform: the account sign-in service's data types (the stand-in signs nobody in).
package com.intellij.ui;

import com.intellij.util.messages.Topic;

import java.time.Instant;
import java.util.List;

/**
 * Only nested types are declared here; the platform service also has instance methods, such as
 * reading the signed-in user's data.
 */
public interface JBAccountInfoService {
  record JBAData(String id, String second, String third, String fourth) {
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  record JbaLicense(String idCode, String agreement, LicenseKind licenseKind, LicenseeType licenseeType, LicensePack pack,
                    String company, Instant expiryDate) {
  }

  interface LicenseListResult {
    record LicenseList(List<JbaLicense> assets) implements LicenseListResult {
    }
  }

  record JbaOAuthProvider(String first, String second, String third, String fourth) {
  }

  record JbaServiceConfiguration(String first, String second, String third, List<JbaOAuthProvider> providers) {
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>(AuthStateListener.class);

    void authStateChanged(JBAData data);
  }
}

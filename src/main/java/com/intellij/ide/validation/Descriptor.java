// The program's own provider of build facts and of the check a licence-bearing object must pass.
package com.intellij.ide.validation;

import com.intellij.ide.proxy.FileDescriptor;

import java.util.Date;

public interface Descriptor {
  FileDescriptor createBuildInfo(String revisionNumber, long buildTime, String productName, long key,
                                 String fullVersionName, int majorVersion, String englishProductName,
                                 String productCode, String releaseDate);

  Date getReleaseDate(long key);

  Date getBuildName(char keyHigh, char keyMid, int keyLow);

  Validator getCheckFunction();
}

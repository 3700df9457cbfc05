// The program's own response logged by StatisticsEventLogger (a type only here).
package com.intellij.ide.statistics;

public interface ResponseData {
}

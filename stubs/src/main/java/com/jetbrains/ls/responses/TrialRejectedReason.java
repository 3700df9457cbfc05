// Stand-in for the licence server's response library: why a trial was refused (only its name is read).
package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
}

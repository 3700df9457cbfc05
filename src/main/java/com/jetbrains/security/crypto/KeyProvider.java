// The program's own key source of the certificate check (a type only here: its members are reached through hidden references).
package com.jetbrains.security.crypto;

public class KeyProvider {
}

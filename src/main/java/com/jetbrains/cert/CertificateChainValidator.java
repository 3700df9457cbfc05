/*
 * Checks one certificate against a single trust anchor. On success it returns a CertificateInfo;
 * otherwise it throws ValidationException or RevokedException. validate parses the input
 * certificate and extra certificate bytes, then builds and validates a CertPath. It then rechecks
 * each link's signature itself, using a KeyProvider path and a randomized test matching
 * probablePrimeTest and modPow for RSA keys, and finally scans CRLs. Nearly every library call
 * goes through a Method looked up from a long constant and the caller's key, and constant text
 * comes from decode over the static string table. The static lookup array, read through getLookup,
 * steers several branches by being null or not.
 */
package com.jetbrains.cert;

import com.intellij.ide.A.F;
import com.jetbrains.codeWithMe.model.a;
import com.jetbrains.security.crypto.CertificateInfo;
import com.jetbrains.security.crypto.KeyProvider;
import com.jetbrains.security.crypto.rsa.key.spec.params.Holder;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {

  /**
   * Stored once by the constructor and never reassigned; the shown code has no other instance
   * field.
   */
  private final KeyProvider delegate;
  /**
   * Shared, mutable static switch. It starts null from the static initializer and becomes a
   * three-element array when validate returns with F.A() non-null. validate, the test Supplier and
   * modPow all branch on whether it is null, so any setLookup call changes how later calls behave
   * in every thread.
   */
  private static String[] lookup;
  /**
   * Eight-slot table filled once by the static initializer; decode reads entries from it by index
   * and never writes to it.
   */
  private static final String[] strings;
  /**
   * Same length as strings. decode fills a slot the first time that index is requested, so each
   * entry is computed once per class load unless two threads race on the same empty slot.
   */
  private static final String[] cache;

  // Decodes the string table
  static {
    // Exactly eight slots, with count as the next free one. The two passes together must yield no
    // more than eight chunks, or the store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[8];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // lookup must be null before validate runs its null-dependent branches; this is the only place
    // the initializer touches it.
    setLookup(null);
    // The first chunk's length is fixed here; every later length is read from the character just
    // before that chunk.
    int chunkLength = 5;
    // Starts at -1 because the loop increments first. That increment also steps over the length
    // character read at the end of the previous chunk.
    int position = -1;
    int key = 104;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with the character's position in the chunk modulo 7 and is combined with
        // the pass key, so the same input character transforms differently depending on where it
        // sits.
        switch (index % 7) {
          case 0: {
            mask = 126;
            break;
          }
          case 1: {
            mask = 36;
            break;
          }
          case 2: {
            mask = 13;
            break;
          }
          case 3: {
            mask = 66;
            break;
          }
          case 4: {
            mask = 29;
            break;
          }
          case 5: {
            mask = 93;
            break;
          }
          default: {
            mask = 29;
            break;
          }
        }
        // XOR with the same key and mask is its own inverse, so applying this step twice restores
        // the character.
        chars[index] ^= key ^ mask;
        index++;
      } while (index < chars.length);
      // intern() makes each entry the canonical instance, so equal strings elsewhere compare
      // identical.
      decoded[count++] = new String(chars).intern();
      // Advance past the chunk. If data remains, the character there is the next chunk's length,
      // and the increment at the top of the loop skips over it.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second pass ends the loop; the first pass falls through to reset state for the second.
      if (lastPart) {
        break;
      }
      // Second pass: new data, a different key, and a fixed first length of 'P', which is 80
      // characters.
      data = "";
      dataLength = "".length();
      chunkLength = 'P';
      position = -1;
      key = 13;
      lastPart = true;
    }
    // strings receives the full eight-slot array even if fewer entries were filled; unfilled slots
    // stay null.
    strings = decoded;
    cache = new String[8];
  }

  /**
   * Keeps the given KeyProvider as is, with no null check.
   */
  public CertificateChainValidator(KeyProvider delegate) {
    this.delegate = delegate;
  }

  /**
   * Builds a Certificate from bytes held by this object. A static reflective call with a decoded
   * string yields a factory object, and a byte array is read from a value obtained reflectively
   * from this. A second reflective call on the factory parses those bytes.
   * InvocationTargetException is unwrapped so callers see the invoked method's own exception, and
   * sneakyThrow passes any Throwable on without wrapping. The result is cast to Certificate, so a
   * value of another type throws ClassCastException.
   */
  @NotNull
  protected Object readCertificate(long key) throws Exception {
    try {
      // Only the low 32 bits of key reach decode; the full long selects the Method.
      Object[] args = a.a(decode(532105904, -532090605, (int) key));
      Method method = a.d(535678692551965828L, key);
      Object certificateFactory;
      try {
        certificateFactory = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A value is read from this object first, and a byte array from that value; the array
      // becomes the stream the factory parses.
      Object delegateValue = a.c(534890452898456653L, key).get(this);
      args = a.a(new ByteArrayInputStream((byte[]) a.c(395905473348134625L, key).get(delegateValue)));
      method = a.d(535826320118031528L, key);
      try {
        return (Certificate) method.invoke(certificateFactory, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs the whole check for one encoded certificate. certData is the certificate to check. Each
   * byte[] in crlData is parsed as one more certificate for chain building, while the CRLs come
   * from bytes read out of this object. key selects every reflective Method and, by its sign,
   * decides which steps run. isLastTry only matters when key >= 0 and lookup is null. With key > 0
   * a passing run returns the CertificateInfo built from the certificate, and checked exceptions
   * escape unchecked through sneakyThrow.
   */
  @NotNull
  public final Object validate(byte[] certData, long key, Collection crlData, boolean isLastTry) throws Exception {
    try {
      // Each derived key is key XOR a fixed constant. key2 fetches the anchor, key3 the
      // KeyProvider, key4 goes into the Holder, key5 is split below, and key6 builds the
      // CertificateInfo.
      long key2 = key ^ 0x7858c379d50fL;
      long key3 = key ^ 0x690ba42c7c1L;
      long key4 = key ^ 0x2244b9a9b38fL;
      long key5 = key ^ 0x28e00fd49daeL;
      // key5 is split so it can travel as char, char and int arguments: H16Key holds bits 48-63,
      // M16Key bits 32-47, and L16Key the low 32 bits. For key5 = 0x0001000200000003 this gives 1,
      // 2 and 3; modPow shows the matching reassembly.
      int H16Key = (int) (key5 >>> 48);
      int M16Key = (int) ((key5 << 16) >>> 48);
      int L16Key = (int) ((key5 << 32) >>> 32);
      long key6 = key ^ 0x745bfa18d3f0L;
      Object[] args = a.a(decode(-590438466, 590428588, (int) key));
      Method method = a.d(-3287516995062863477L, key);
      // The reflective result is cast to CertificateFactory. This one factory parses the CRL
      // bytes, certData and every entry of crlData.
      CertificateFactory certificateFactory;
      try {
        certificateFactory = (CertificateFactory) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object delegateValue = a.c(-3286738976073092798L, key).get(this);
      args = a.a(new ByteArrayInputStream((byte[]) a.c(-3426319013489278866L, key).get(delegateValue)));
      method = a.d(-3287600551124139324L, key);
      // Bytes read from this object are parsed into a Collection; the revocation stage later casts
      // each of its items to CRL.
      Collection crls;
      try {
        crls = (Collection) method.invoke(certificateFactory, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The leaf certificate. The same Method constant is used later for each crlData entry, so
      // both go through one parse call.
      args = a.a(new ByteArrayInputStream(certData));
      method = a.d(-3287386478651805273L, key);
      X509Certificate certificate;
      try {
        certificate = (X509Certificate) method.invoke(certificateFactory, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read once so every branch in this call sees the same value, even though a successful run
      // may replace lookup before returning.
      String[] lookupCopy = getLookup();
      // Starts with the leaf and collects every crlData certificate. It backs the cert store and
      // is the set each CRL is checked against. HashSet drops a certificate equal to one already
      // present, since Certificate equality compares encoded forms.
      Set certificatesSet = new HashSet<>();
      certificatesSet.add(certificate);
      // result stays false unless path validation or the signature walk sets it. code records the
      // failure reason: 0 for none recorded, 1 when the RSA parameter test fails, 2 when an
      // Exception is thrown in the chain steps.
      boolean result = false;
      int code = 0;
      try {
        // The anchor certificate comes from an instance method on this, called with key2. It is
        // both the only TrustAnchor and the final signer in the signature walk.
        args = a.a(key2);
        method = a.d(-3286530539881571846L, key);
        X509Certificate candidate;
        try {
          candidate = (X509Certificate) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The selector receives the leaf as its one argument before it goes into the parameters as
        // the target constraints.
        X509CertSelector selector = new X509CertSelector();
        args = a.a(certificate);
        method = a.d(-3287464475899761473L, key);
        try {
          method.invoke(selector, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Exactly one trust anchor with no name constraints, so only paths ending at the anchor
        // certificate can be built.
        PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(candidate, null)), selector);

        // With key >= 0 and lookup null, a call on params receives false, and isLastTry then
        // leaves the block at once. Otherwise a value taken from the leaf by a no-argument call is
        // passed to a further params method. With key < 0 that method gets lookupCopy instead of
        // the leaf's value.
        options:
        {
          Object option = lookupCopy;
          if (key >= 0L) {
            if (option == null) {
              args = a.a(false);
              method = a.d(-3287262348630020442L, key);
              try {
                method.invoke(params, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (isLastTry) {
                break options;
              }
            }
            args = a.d();
            method = a.d(-3287341282847113847L, key);
            try {
              option = method.invoke(certificate, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = a.a(option);
          method = a.d(-3287125041202165539L, key);
          try {
            method.invoke(params, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // With key < 0, builder becomes lookupCopy and the chain block ends after the first
        // crlData entry. Otherwise builder comes from a static reflective call. A non-null
        // lookupCopy skips creating the cert store after the first entry. With an empty crlData
        // the loop does nothing, and the store holds only the leaf.
        Object builder;
        chain:
        {
          store:
          {
            for (Iterator it = crlData.iterator(); it.hasNext(); ) {
              byte[] certBytes = (byte[]) it.next();
              args = a.a(new ByteArrayInputStream(certBytes));
              method = a.d(-3287386478651805273L, key);
              Certificate chainCertificate;
              try {
                chainCertificate = (Certificate) method.invoke(certificateFactory, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              certificatesSet.add(chainCertificate);
              builder = lookupCopy;
              if (key < 0L) {
                break chain;
              }
              if (builder != null) {
                break store;
              }
            }
            // The cert store is built over certificatesSet, which by now holds the leaf and every
            // parsed crlData certificate, and is then attached to params.
            args = a.a(decode(-590438467, -590439054, (int) key), new CollectionCertStoreParameters(certificatesSet));
            method = a.d(-3286577235105568161L, key);
            Object certStore;
            try {
              certStore = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = a.a(certStore);
            method = a.d(-3287141352323281714L, key);
            try {
              method.invoke(params, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = a.a(decode(-590438468, 590427391, (int) key));
          method = a.d(-3286388298824309190L, key);
          try {
            builder = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // The builder runs on params, and a no-argument call on its result yields the CertPath
        // that is validated next.
        args = a.a(params);
        method = a.d(-3286987006942412572L, key);
        Object builderResult;
        try {
          builderResult = method.invoke(builder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = a.d();
        method = a.d(-3287061512893096776L, key);
        CertPath certPath;
        try {
          certPath = (CertPath) method.invoke(builderResult, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // With key > 0, a null path skips validation, and a separate validator object is fetched
        // by a static call. With key <= 0, the method is invoked on the CertPath object itself.
        // Validation passes when the returned CertPathValidatorResult is non-null; a thrown
        // rejection lands in the catch below with code 2.
        verification:
        {
          Object validator = certPath;
          if (key > 0L) {
            if (validator == null) {
              break verification;
            }
            args = a.a(decode(-590438469, 590446309, (int) key));
            method = a.d(-3286441170228426617L, key);
            try {
              validator = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = a.a(certPath, params);
          method = a.d(-3286839399060515246L, key);
          boolean validated;
          try {
            validated = (CertPathValidatorResult) method.invoke(validator, args) != null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          result = validated;

          // The path's certificate list drives the second, manual check; an empty list leaves
          // result as the validator set it.
          args = a.d();
          method = a.d(-3286872128714889759L, key);
          List certificatesInPath;
          try {
            certificatesInPath = (List) method.invoke(certPath, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (lookupCopy == null && certificatesInPath == null) {
            break verification;
          }
          if (!certificatesInPath.isEmpty()) {
            // The anchor is appended so the last path certificate is also checked against it. For
            // a path of leaf then intermediate, the walk checks leaf against the intermediate's
            // key, then the intermediate against the anchor's key: two verifications.
            List list = new ArrayList<>(certificatesInPath);
            list.add(candidate);
            X509Certificate lastCertificate = null;
            // Checks that each certificate of the path is signed by the one that follows it
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
              Certificate c = (Certificate) iterator.next();
              X509Certificate signerCertificate = X509Certificate.class.cast(c);
              // With key <= 0 or a non-null lookupCopy, the walk stops at the first element, and
              // result keeps the validator's verdict.
              if (key <= 0L || lookupCopy != null) {
                break;
              }
              // The first element has no predecessor to verify, so it is only remembered; each
              // later element verifies the one before it.
              if (lastCertificate == null) {
                lastCertificate = signerCertificate;
                continue;
              }
              args = a.d();
              method = a.d(-3306944191643749399L, key);
              PublicKey publicKey;
              try {
                publicKey = (PublicKey) method.invoke(signerCertificate, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = a.d();
              method = a.d(-3286270014312666042L, key);
              String algorithm;
              try {
                // The algorithm name comes from the certificate being verified, not from the
                // signer, and it picks both the KeyProvider and the Signature.
                algorithm = (String) method.invoke(lastCertificate, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A non-null KeyProvider together with an RSA key takes the custom path. Any other
              // key type, or no provider, falls back to a Signature object.
              args = a.a(algorithm, key3);
              method = a.d(-3290480725090577602L, key);
              KeyProvider provider;
              try {
                provider = (KeyProvider) method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              boolean verified;
              if (provider != null && publicKey instanceof RSAPublicKey) {
                RSAPublicKey rsaKey = RSAPublicKey.class.cast(publicKey);
                args = a.d();
                method = a.d(-3290351686462848364L, key);
                BigInteger modulus;
                try {
                  modulus = (BigInteger) method.invoke(rsaKey, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.d();
                method = a.d(-3290377774352658044L, key);
                BigInteger exponent;
                try {
                  exponent = (BigInteger) method.invoke(rsaKey, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The modulus and exponent of the signer's RSA key, plus key4, go into the Holder
                // that the verification call receives.
                Holder rsaHolder = new Holder(false, key4, modulus, exponent);
                args = a.d();
                method = a.d(-3286355330727604888L, key);
                byte[] tbsBytes;
                try {
                  tbsBytes = (byte[]) method.invoke(lastCertificate, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.d();
                method = a.d(-3286146782771779512L, key);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) method.invoke(lastCertificate, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The split key5 parts are interleaved with the data arguments, and the static
                // call returns the verification outcome as a Boolean.
                args = a.a((char) H16Key, provider, rsaHolder, (char) M16Key, tbsBytes, L16Key, signatureBytes);
                method = a.d(-3290170652085760270L, key);
                try {
                  verified = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } else {
                // Fallback: one static call yields a Signature. It then receives the signer's
                // public key, and the two byte arrays read from lastCertificate by the same calls
                // as the RSA branch, in that order. The last call returns the outcome.
                args = a.a(algorithm);
                method = a.d(-3184289672222892502L, key);
                Signature signature;
                try {
                  signature = (Signature) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.a(publicKey);
                method = a.d(-3286209595648149549L, key);
                try {
                  method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.d();
                method = a.d(-3286355330727604888L, key);
                byte[] tbsBytes;
                try {
                  tbsBytes = (byte[]) method.invoke(lastCertificate, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.a(tbsBytes);
                method = a.d(-3183834426141586717L, key);
                try {
                  method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.d();
                method = a.d(-3286146782771779512L, key);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) method.invoke(lastCertificate, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.a(signatureBytes);
                method = a.d(-3183669884025966793L, key);
                try {
                  verified = (Boolean) method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // Each link overwrites result, so the walk reports the last link checked, and a
              // false link stops it.
              result = verified;

              // Additional check of the RSA key parameters
              if (result && publicKey instanceof RSAPublicKey) {
                RSAPublicKey rsaKey = RSAPublicKey.class.cast(publicKey);
                args = a.d();
                method = a.d(-3290377774352658044L, key);
                Object exponentValue;
                try {
                  exponentValue = method.invoke(rsaKey, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.d();
                method = a.d(-3290351686462848364L, key);
                Object modulusValue;
                try {
                  modulusValue = method.invoke(rsaKey, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                args = a.a(exponentValue, modulusValue);
                method = a.d(-3285976766975054033L, key);
                Supplier primeTest;
                try {
                  primeTest = (Supplier) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!(Boolean) primeTest.get()) {
                  result = false;
                  code = 1;
                }
              }
              // Stops at the first failed link; otherwise the signer becomes the next certificate
              // to be verified.
              if (!result) {
                break;
              }
              lastCertificate = signerCertificate;
            }
          }
        }
      } catch (Exception e) {
        result = false;
        code = 2;
      }

      // Rejects the certificate if a loaded CRL revokes a certificate of the chain
      if (key >= 0L && result) {
        Iterator crlIterator = crls.iterator();
        crlLoop:
        while (true) {
          boolean hasNext = crlIterator.hasNext();
          nextCrl:
          while (true) {
            Object item = null;
            boolean finished;
            if (hasNext) {
              item = crlIterator.next();
              finished = false;
            } else {
              finished = true;
            }
            checkCrl:
            while (true) {
              if (finished) {
                args = a.a(certificate, key6);
                method = a.d(-3241300142731840644L, key);
                try {
                  item = (CertificateInfo) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (key > 0L) {
                  // A non-null F.A() switches lookup to a new three-element array, which every
                  // later call reads as non-null.
                  if (F.A() != null) {
                    setLookup(new String[3]);
                  }
                  return item;
                }
                finished = false;
                continue;
              }
              CRL crl = (CRL) item;
              Iterator certIterator = certificatesSet.iterator();
              nextCertificate:
              while (true) {
                hasNext = certIterator.hasNext();
                while (true) {
                  Object entry = null;
                  boolean exhausted;
                  if (hasNext) {
                    entry = certIterator.next();
                    exhausted = false;
                  } else {
                    exhausted = true;
                  }
                  while (true) {
                    // This CRL's certificates are used up. With key > 0, a null lookupCopy moves
                    // on to the next CRL, and a non-null one goes straight to building the result.
                    if (exhausted) {
                      entry = lookupCopy;
                      if (key > 0L) {
                        if (entry != null) {
                          finished = true;
                          continue checkCrl;
                        }
                        continue crlLoop;
                      }
                      exhausted = false;
                      continue;
                    }
                    // The Boolean answer is stored in hasNext, reusing that variable; true leads
                    // to RevokedException just below.
                    args = a.a((Certificate) entry);
                    method = a.d(-3286650784407355775L, key);
                    try {
                      hasNext = (Boolean) method.invoke(crl, args);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (lookupCopy != null) {
                      continue nextCrl;
                    }
                    if (key < 0L) {
                      break;
                    }
                    if (hasNext) {
                      // The first hit ends the whole call; no further certificates or CRLs are
                      // examined.
                      throw new RevokedException(this, decode(-590438472, -590445076, (int) key));
                    }
                    if (lookupCopy == null) {
                      continue nextCertificate;
                    }
                    exhausted = true;
                  }
                }
              }
            }
          }
        }
      }
      // Reached when the revocation stage is skipped, that is when key < 0 or result is false. A
      // non-zero code is appended after a decoded separator, so code 2 ends the message with 2;
      // code 0 adds nothing.
      String suffix = code > 0 ? decode(-590438470, -590439790, (int) key) + code : "";
      throw new ValidationException(this, decode(-590438471, 590442612, (int) key) + suffix);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a lazy test over an RSA exponent e and modulus n; nothing runs until get(). Each get()
   * picks a random value sized from n's bit length and runs a first Boolean check on it against n.
   * When lookup is null and that check passed, it compares a library call on the random value with
   * a static call whose arguments follow modPow's order. Checked exceptions raised inside get()
   * escape unchecked through sneakyThrow.
   */
  private static Supplier<Boolean> probablePrimeTest(BigInteger e, BigInteger n) {
    // Checks the key parameters with a random value
    return () -> {
      try {
        // A fixed key, so the lookups inside the Supplier do not depend on the validate caller's
        // key. key7 is split into char, char and int for the same reassembly modPow performs.
        long key = 130384775200758L;
        long key7 = key ^ 0x76cb390fdf0cL;
        int H16Key = (int) (key7 >>> 48);
        int M16Key = (int) ((key7 << 16) >>> 48);
        int L16Key = (int) ((key7 << 32) >>> 32);
        String[] lookupCopy = getLookup();
        Object[] args = a.d();
        Method method = a.d(-4858908627515170283L, key);
        int bitLength;
        try {
          bitLength = (Integer) method.invoke(n, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Size is half of n's bit length, floored at 128, and the value has up to that many bits.
        // A 2048-bit n gives 1024 bits, and a 200-bit n gives 128. new Random() is unseeded, so
        // each get() uses a different value.
        BigInteger val = new BigInteger(Math.max(bitLength >> 1, 128), new Random());

        // Two chained calls produce the value that the random number is compared against: first on
        // n with the random value, then on that result with n.
        args = a.a(val);
        method = a.d(-4855321361699005424L, key);
        Object partial;
        try {
          partial = method.invoke(n, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = a.a(n);
        method = a.d(-4859146187962122611L, key);
        Object reduced;
        try {
          reduced = method.invoke(partial, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = a.a(reduced);
        method = a.d(-4859274041256069903L, key);
        boolean passed;
        try {
          passed = (Boolean) method.invoke(val, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        // The second comparison runs only if the first passed and lookup is null; otherwise passed
        // is returned as it stands.
        if (lookupCopy == null && passed) {
          args = a.a(e, n);
          method = a.d(-4855406189719832472L, key);
          Object expected;
          try {
            expected = method.invoke(val, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Arguments follow modPow's order: base, exponent, the three split key parts, then
          // modulus.
          args = a.a(val, e, (char) H16Key, (char) M16Key, L16Key, n);
          method = a.d(-4855194030576262465L, key);
          Object actual;
          try {
            actual = method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          args = a.a(actual);
          method = a.d(-4859274041256069903L, key);
          try {
            passed = (Boolean) method.invoke(expected, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return passed;
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    };
  }

  /**
   * Works on base, exponent and modulus n through reflective calls chosen by the key rebuilt from
   * the three split parts. With a null lookup, a static value that matches n returns a second
   * static value at once. Otherwise base goes through a call with n, and the loop runs while
   * exponent compares above that second static value. Each round folds tmp into result when a
   * Boolean check on exponent with 0 is true, replaces exponent via a call with 1, and combines
   * tmp with itself. A non-null lookup returns exponent after the first comparison.
   */
  private static Object modPow(BigInteger base, BigInteger exponent, char H16Key, char M16Key, int L16Key, BigInteger n) {
    try {
      // Reverses the split done by callers: for H=1, M=2, L=3 the key is 0x0001000200000003.
      // M16Key is shifted left 48 then right 16 unsigned, so its 16 bits land at positions 32-47.
      // L16Key is masked to its 32 bits so that a negative int does not set the high half.
      long key = ((long) H16Key << 48) | (((long) M16Key << 48) >>> 16) | (((long) L16Key << 32) >>> 32);
      String[] lookupCopy = getLookup();
      // result starts from a static value read with no instance. With a null lookup it is read
      // again after the n comparison, so in both cases the loop starts from that same value.
      BigInteger result = (BigInteger) a.c(7178734402710868038L, key).get(null);
      if (lookupCopy == null) {
        Object[] args = a.a(n);
        Method method = a.d(7177632566821284861L, key);
        boolean matches;
        try {
          matches = (Boolean) method.invoke(result, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (matches) {
          return (BigInteger) a.c(7177693017485927545L, key).get(null);
        }
        result = (BigInteger) a.c(7178734402710868038L, key).get(null);
      }
      // tmp starts from base put through the same call with n that is applied to every product and
      // square below.
      Object[] args = a.a(n);
      Method method = a.d(7177803780763492737L, key);
      BigInteger tmp;
      try {
        tmp = (BigInteger) method.invoke(base, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      while (true) {
        args = a.a(a.c(7177693017485927545L, key).get(null));
        method = a.d(7177845756891738496L, key);
        int comparison;
        try {
          comparison = (Integer) method.invoke(exponent, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The loop ends when exponent compares less than or equal to the static value and returns
        // result. An exponent already at or below it returns result without running any rounds.
        if (comparison <= 0) {
          return result;
        }
        // A non-null lookup returns exponent, not result, so a caller comparing outputs gets a
        // different answer.
        if (lookupCopy != null) {
          return exponent;
        }
        args = a.a(0);
        method = a.d(7177902185728169413L, key);
        boolean bitSet;
        try {
          bitSet = (Boolean) method.invoke(exponent, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When the Boolean check on exponent with argument 0 is true, result is combined with tmp
        // and then put through the call taking n.
        if (bitSet) {
          args = a.a(tmp);
          method = a.d(7178007007068431114L, key);
          Object product;
          try {
            product = method.invoke(result, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = a.a(n);
          method = a.d(7177803780763492737L, key);
          try {
            result = (BigInteger) method.invoke(product, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // exponent is replaced by the result of a call with 1 on it. The loop relies on this
        // replacement eventually reaching the stopping comparison.
        args = a.a(1);
        method = a.d(7178096148438441211L, key);
        try {
          exponent = (BigInteger) method.invoke(exponent, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // tmp is combined with itself and put through the call with n, so each round's value is
        // derived from the previous round's.
        args = a.a(tmp);
        method = a.d(7178007007068431114L, key);
        Object square;
        try {
          square = method.invoke(tmp, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = a.a(n);
        method = a.d(7177803780763492737L, key);
        try {
          tmp = (BigInteger) method.invoke(square, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Stores the reference as given, with no synchronization. Every later validate, Supplier and
   * modPow call in any thread branches on the new value.
   */
  public static void setLookup(String[] value) {
    lookup = value;
  }

  /**
   * Returns the shared array itself; the shown code only checks whether it is null.
   */
  public static String[] getLookup() {
    return lookup;
  }

  /**
   * Produces the constant text for an id, seed and key, computing each table entry once. The index
   * is (id ^ key ^ 20159) & 0xffff and must land in 0..7, or the array access throws
   * ArrayIndexOutOfBoundsException. After the first call for an index, the cached string is
   * returned whatever seed is passed, so the first caller's seed and key fix that entry for good.
   */
  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 20159) & 0xffff;
    // The cache is checked without locking. Two threads racing on an empty slot both compute the
    // entry, and the last write wins.
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int offset;

      // The low byte of the entry's first character selects one of 256 offsets. That character is
      // itself XORed below, but the offset comes from its value before that.
      switch (chars[0] & 0xff) {
        case 0: {
          offset = 39;
          break;
        }
        case 1: {
          offset = 104;
          break;
        }
        case 2: {
          offset = 69;
          break;
        }
        case 3: {
          offset = 169;
          break;
        }
        case 4: {
          offset = 173;
          break;
        }
        case 5: {
          offset = 219;
          break;
        }
        case 6: {
          offset = 52;
          break;
        }
        case 7: {
          offset = 23;
          break;
        }
        case 8: {
          offset = 45;
          break;
        }
        case 9: {
          offset = 6;
          break;
        }
        case 10: {
          offset = 0;
          break;
        }
        case 11: {
          offset = 57;
          break;
        }
        case 12: {
          offset = 112;
          break;
        }
        case 13: {
          offset = 20;
          break;
        }
        case 14: {
          offset = 96;
          break;
        }
        case 15: {
          offset = 206;
          break;
        }
        case 16: {
          offset = 117;
          break;
        }
        case 17: {
          offset = 122;
          break;
        }
        case 18: {
          offset = 81;
          break;
        }
        case 19: {
          offset = 13;
          break;
        }
        case 20: {
          offset = 147;
          break;
        }
        case 21: {
          offset = 160;
          break;
        }
        case 22: {
          offset = 7;
          break;
        }
        case 23: {
          offset = 30;
          break;
        }
        case 24: {
          offset = 103;
          break;
        }
        case 25: {
          offset = 62;
          break;
        }
        case 26: {
          offset = 194;
          break;
        }
        case 27: {
          offset = 133;
          break;
        }
        case 28: {
          offset = 182;
          break;
        }
        case 29: {
          offset = 40;
          break;
        }
        case 30: {
          offset = 19;
          break;
        }
        case 31: {
          offset = 84;
          break;
        }
        case 32: {
          offset = 213;
          break;
        }
        case 33: {
          offset = 234;
          break;
        }
        case 34: {
          offset = 229;
          break;
        }
        case 35: {
          offset = 143;
          break;
        }
        case 36: {
          offset = 83;
          break;
        }
        case 37: {
          offset = 111;
          break;
        }
        case 38: {
          offset = 192;
          break;
        }
        case 39: {
          offset = 4;
          break;
        }
        case 40: {
          offset = 210;
          break;
        }
        case 41: {
          offset = 187;
          break;
        }
        case 42: {
          offset = 224;
          break;
        }
        case 43: {
          offset = 201;
          break;
        }
        case 44: {
          offset = 200;
          break;
        }
        case 45: {
          offset = 232;
          break;
        }
        case 46: {
          offset = 134;
          break;
        }
        case 47: {
          offset = 128;
          break;
        }
        case 48: {
          offset = 209;
          break;
        }
        case 49: {
          offset = 41;
          break;
        }
        case 50: {
          offset = 197;
          break;
        }
        case 51: {
          offset = 176;
          break;
        }
        case 52: {
          offset = 50;
          break;
        }
        case 53: {
          offset = 26;
          break;
        }
        case 54: {
          offset = 94;
          break;
        }
        case 55: {
          offset = 66;
          break;
        }
        case 56: {
          offset = 36;
          break;
        }
        case 57: {
          offset = 101;
          break;
        }
        case 58: {
          offset = 220;
          break;
        }
        case 59: {
          offset = 161;
          break;
        }
        case 60: {
          offset = 43;
          break;
        }
        case 61: {
          offset = 131;
          break;
        }
        case 62: {
          offset = 184;
          break;
        }
        case 63: {
          offset = 102;
          break;
        }
        case 64: {
          offset = 181;
          break;
        }
        case 65: {
          offset = 125;
          break;
        }
        case 66: {
          offset = 233;
          break;
        }
        case 67: {
          offset = 241;
          break;
        }
        case 68: {
          offset = 227;
          break;
        }
        case 69: {
          offset = 61;
          break;
        }
        case 70: {
          offset = 135;
          break;
        }
        case 71: {
          offset = 110;
          break;
        }
        case 72: {
          offset = 8;
          break;
        }
        case 73: {
          offset = 172;
          break;
        }
        case 74: {
          offset = 239;
          break;
        }
        case 75: {
          offset = 204;
          break;
        }
        case 76: {
          offset = 138;
          break;
        }
        case 77: {
          offset = 202;
          break;
        }
        case 78: {
          offset = 191;
          break;
        }
        case 79: {
          offset = 49;
          break;
        }
        case 80: {
          offset = 144;
          break;
        }
        case 81: {
          offset = 159;
          break;
        }
        case 82: {
          offset = 179;
          break;
        }
        case 83: {
          offset = 174;
          break;
        }
        case 84: {
          offset = 60;
          break;
        }
        case 85: {
          offset = 116;
          break;
        }
        case 86: {
          offset = 72;
          break;
        }
        case 87: {
          offset = 236;
          break;
        }
        case 88: {
          offset = 168;
          break;
        }
        case 89: {
          offset = 89;
          break;
        }
        case 90: {
          offset = 78;
          break;
        }
        case 91: {
          offset = 82;
          break;
        }
        case 92: {
          offset = 74;
          break;
        }
        case 93: {
          offset = 29;
          break;
        }
        case 94: {
          offset = 156;
          break;
        }
        case 95: {
          offset = 203;
          break;
        }
        case 96: {
          offset = 136;
          break;
        }
        case 97: {
          offset = 153;
          break;
        }
        case 98: {
          offset = 196;
          break;
        }
        case 99: {
          offset = 64;
          break;
        }
        case 100: {
          offset = 175;
          break;
        }
        case 101: {
          offset = 183;
          break;
        }
        case 102: {
          offset = 105;
          break;
        }
        case 103: {
          offset = 114;
          break;
        }
        case 104: {
          offset = 221;
          break;
        }
        case 105: {
          offset = 252;
          break;
        }
        case 106: {
          offset = 158;
          break;
        }
        case 107: {
          offset = 141;
          break;
        }
        case 108: {
          offset = 121;
          break;
        }
        case 109: {
          offset = 87;
          break;
        }
        case 110: {
          offset = 137;
          break;
        }
        case 111: {
          offset = 67;
          break;
        }
        case 112: {
          offset = 100;
          break;
        }
        case 113: {
          offset = 188;
          break;
        }
        case 114: {
          offset = 15;
          break;
        }
        case 115: {
          offset = 246;
          break;
        }
        case 116: {
          offset = 230;
          break;
        }
        case 117: {
          offset = 142;
          break;
        }
        case 118: {
          offset = 149;
          break;
        }
        case 119: {
          offset = 106;
          break;
        }
        case 120: {
          offset = 31;
          break;
        }
        case 121: {
          offset = 185;
          break;
        }
        case 122: {
          offset = 75;
          break;
        }
        case 123: {
          offset = 132;
          break;
        }
        case 124: {
          offset = 80;
          break;
        }
        case 125: {
          offset = 154;
          break;
        }
        case 126: {
          offset = 163;
          break;
        }
        case 127: {
          offset = 73;
          break;
        }
        case 128: {
          offset = 145;
          break;
        }
        case 129: {
          offset = 164;
          break;
        }
        case 130: {
          offset = 167;
          break;
        }
        case 131: {
          offset = 27;
          break;
        }
        case 132: {
          offset = 177;
          break;
        }
        case 133: {
          offset = 59;
          break;
        }
        case 134: {
          offset = 124;
          break;
        }
        case 135: {
          offset = 223;
          break;
        }
        case 136: {
          offset = 226;
          break;
        }
        case 137: {
          offset = 85;
          break;
        }
        case 138: {
          offset = 95;
          break;
        }
        case 139: {
          offset = 244;
          break;
        }
        case 140: {
          offset = 195;
          break;
        }
        case 141: {
          offset = 34;
          break;
        }
        case 142: {
          offset = 170;
          break;
        }
        case 143: {
          offset = 245;
          break;
        }
        case 144: {
          offset = 97;
          break;
        }
        case 145: {
          offset = 240;
          break;
        }
        case 146: {
          offset = 180;
          break;
        }
        case 147: {
          offset = 44;
          break;
        }
        case 148: {
          offset = 54;
          break;
        }
        case 149: {
          offset = 119;
          break;
        }
        case 150: {
          offset = 3;
          break;
        }
        case 151: {
          offset = 152;
          break;
        }
        case 152: {
          offset = 16;
          break;
        }
        case 153: {
          offset = 151;
          break;
        }
        case 154: {
          offset = 79;
          break;
        }
        case 155: {
          offset = 17;
          break;
        }
        case 156: {
          offset = 198;
          break;
        }
        case 157: {
          offset = 51;
          break;
        }
        case 158: {
          offset = 155;
          break;
        }
        case 159: {
          offset = 12;
          break;
        }
        case 160: {
          offset = 166;
          break;
        }
        case 161: {
          offset = 231;
          break;
        }
        case 162: {
          offset = 53;
          break;
        }
        case 163: {
          offset = 251;
          break;
        }
        case 164: {
          offset = 32;
          break;
        }
        case 165: {
          offset = 71;
          break;
        }
        case 166: {
          offset = 48;
          break;
        }
        case 167: {
          offset = 35;
          break;
        }
        case 168: {
          offset = 24;
          break;
        }
        case 169: {
          offset = 238;
          break;
        }
        case 170: {
          offset = 216;
          break;
        }
        case 171: {
          offset = 14;
          break;
        }
        case 172: {
          offset = 68;
          break;
        }
        case 173: {
          offset = 148;
          break;
        }
        case 174: {
          offset = 55;
          break;
        }
        case 175: {
          offset = 37;
          break;
        }
        case 176: {
          offset = 1;
          break;
        }
        case 177: {
          offset = 157;
          break;
        }
        case 178: {
          offset = 22;
          break;
        }
        case 179: {
          offset = 42;
          break;
        }
        case 180: {
          offset = 113;
          break;
        }
        case 181: {
          offset = 46;
          break;
        }
        case 182: {
          offset = 25;
          break;
        }
        case 183: {
          offset = 189;
          break;
        }
        case 184: {
          offset = 242;
          break;
        }
        case 185: {
          offset = 127;
          break;
        }
        case 186: {
          offset = 123;
          break;
        }
        case 187: {
          offset = 250;
          break;
        }
        case 188: {
          offset = 56;
          break;
        }
        case 189: {
          offset = 212;
          break;
        }
        case 190: {
          offset = 99;
          break;
        }
        case 191: {
          offset = 150;
          break;
        }
        case 192: {
          offset = 33;
          break;
        }
        case 193: {
          offset = 171;
          break;
        }
        case 194: {
          offset = 222;
          break;
        }
        case 195: {
          offset = 208;
          break;
        }
        case 196: {
          offset = 215;
          break;
        }
        case 197: {
          offset = 165;
          break;
        }
        case 198: {
          offset = 235;
          break;
        }
        case 199: {
          offset = 9;
          break;
        }
        case 200: {
          offset = 237;
          break;
        }
        case 201: {
          offset = 115;
          break;
        }
        case 202: {
          offset = 120;
          break;
        }
        case 203: {
          offset = 91;
          break;
        }
        case 204: {
          offset = 77;
          break;
        }
        case 205: {
          offset = 193;
          break;
        }
        case 206: {
          offset = 254;
          break;
        }
        case 207: {
          offset = 28;
          break;
        }
        case 208: {
          offset = 218;
          break;
        }
        case 209: {
          offset = 255;
          break;
        }
        case 210: {
          offset = 162;
          break;
        }
        case 211: {
          offset = 98;
          break;
        }
        case 212: {
          offset = 21;
          break;
        }
        case 213: {
          offset = 70;
          break;
        }
        case 214: {
          offset = 140;
          break;
        }
        case 215: {
          offset = 211;
          break;
        }
        case 216: {
          offset = 186;
          break;
        }
        case 217: {
          offset = 38;
          break;
        }
        case 218: {
          offset = 253;
          break;
        }
        case 219: {
          offset = 228;
          break;
        }
        case 220: {
          offset = 214;
          break;
        }
        case 221: {
          offset = 92;
          break;
        }
        case 222: {
          offset = 139;
          break;
        }
        case 223: {
          offset = 146;
          break;
        }
        case 224: {
          offset = 190;
          break;
        }
        case 225: {
          offset = 129;
          break;
        }
        case 226: {
          offset = 18;
          break;
        }
        case 227: {
          offset = 178;
          break;
        }
        case 228: {
          offset = 249;
          break;
        }
        case 229: {
          offset = 130;
          break;
        }
        case 230: {
          offset = 247;
          break;
        }
        case 231: {
          offset = 63;
          break;
        }
        case 232: {
          offset = 65;
          break;
        }
        case 233: {
          offset = 248;
          break;
        }
        case 234: {
          offset = 10;
          break;
        }
        case 235: {
          offset = 108;
          break;
        }
        case 236: {
          offset = 205;
          break;
        }
        case 237: {
          offset = 93;
          break;
        }
        case 238: {
          offset = 107;
          break;
        }
        case 239: {
          offset = 2;
          break;
        }
        case 240: {
          offset = 109;
          break;
        }
        case 241: {
          offset = 243;
          break;
        }
        case 242: {
          offset = 90;
          break;
        }
        case 243: {
          offset = 58;
          break;
        }
        case 244: {
          offset = 207;
          break;
        }
        case 245: {
          offset = 225;
          break;
        }
        case 246: {
          offset = 88;
          break;
        }
        case 247: {
          offset = 199;
          break;
        }
        case 248: {
          offset = 47;
          break;
        }
        case 249: {
          offset = 11;
          break;
        }
        case 250: {
          offset = 5;
          break;
        }
        case 251: {
          offset = 126;
          break;
        }
        case 252: {
          offset = 76;
          break;
        }
        case 253: {
          offset = 217;
          break;
        }
        case 254: {
          offset = 86;
          break;
        }
        default: { // case 255:
          offset = 118;
          break;
        }
      }
      // k1 comes from the low byte of seed ^ key and k2 from the next byte, each minus the offset
      // and wrapped into 0..255. For a low byte of 16 and an offset of 39, k1 = 16 - 39 + 256 =
      // 233.
      int mixed = seed ^ key;
      int k1 = (mixed & 0xff) - offset;
      if (k1 < 0) k1 += 256;
      int k2 = ((mixed & 0xffff) >>> 8) - offset;
      if (k2 < 0) k2 += 256;
      // Even positions use k1 and odd positions k2. After each XOR the key is rotated right by 3
      // within 8 bits and XORed with the character just produced, so each output depends on all
      // earlier ones in its lane. For k1 = 1 the rotation gives 32 before that XOR.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] ^= k1;
          k1 = (k1 >>> 3 | k1 << 5) ^ chars[j];
          k1 &= 0xff;
        } else {
          chars[j] ^= k2;
          k2 = (k2 >>> 3 | k2 << 5) ^ chars[j];
          k2 &= 0xff;
        }
      }
      // The entry is interned and stored, so later calls for this index skip the computation.
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  /**
   * Rethrows any Throwable unchanged. T is inferred as RuntimeException at call sites, so no
   * throws clause is needed for checked exceptions. It never returns normally; callers write throw
   * sneakyThrow(t) only so flow analysis sees that path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    //noinspection unchecked
    throw (T) t;
  }
}

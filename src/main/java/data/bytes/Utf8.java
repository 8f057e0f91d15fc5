/*
 * Validates UTF-8 byte ranges and reports the state of a sequence cut off at the end. validateUtf8
 * skips a leading run of single-byte characters, then steps through each sequence by its lead
 * byte. A sequence that runs past limit goes to incompleteTail, which packs the lead byte and any
 * follow-on bytes into one int state. A result of -1 marks invalid bytes, and 0 marks complete
 * valid input.
 */
package data.bytes;

public abstract class Utf8 {
   public static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();
   public static final EmptyIterable EMPTY_ITERABLE = new EmptyIterable();

   public static int combineTwoBytes(int first, int second) {
      // Packs the two bytes as first XOR (second shifted left 8), or returns -1 when either byte
      // is outside the accepted range.
      return first <= -12 && second <= -65?first ^ second << 8:-1;
   }

   public static int incompleteTail(byte[] bytes, int index, int limit) {
      byte first = bytes[index - 1];
      // index points just after the lead byte, so limit - index counts the follow-on bytes
      // present: 0, 1 or 2. Any other count raises an AssertionError.
      switch(limit - index) {
         case 0:
            if(first > -12) {
               return -1;
            }

            return first;
         case 1:
            return combineTwoBytes(first, bytes[index]);
         case 2:
            byte second = bytes[index];
            byte third = bytes[index + 1];
            if(first <= -12 && second <= -65 && third <= -65) {
               return third << 16 ^ (second << 8 ^ first);
            }

            return -1;
         default:
            throw new AssertionError();
      }
   }

   // Returns 0 for complete valid UTF-8, -1 for invalid input, or the state of an unfinished sequence.
   public static int validateUtf8(byte[] bytes, int index, int limit) {
      // Java bytes are signed, so bytes with the high bit set are negative; this loop skips the
      // non-negative prefix.
      while(index < limit && bytes[index] >= 0) {
         ++index;
      }

      if(index >= limit) {
         return 0;
      } else {
         while(index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if(first < 0) {
               if(first < -32) {
                  if(next >= limit) {
                     return first;
                  }

                  if(first < -62 || bytes[next] > -65) {
                     return -1;
                  }

                  index = next + 1;
               } else if(first < -16) {
                  if(next >= limit - 1) {
                     return incompleteTail(bytes, next, limit);
                  }

                  byte second = bytes[next];
                  if(second > -65 || first == -32 && second < -96 || first == -19 && second >= -96 || bytes[next + 1] > -65) {
                     return -1;
                  }

                  index = next + 2;
               } else {
                  if(next >= limit - 2) {
                     return incompleteTail(bytes, next, limit);
                  }

                  int second = bytes[next];
                  if(second > -65 || (first << 28) + (second + 112) >> 30 != 0 || bytes[next + 1] > -65) {
                     return -1;
                  }

                  if(bytes[next + 2] > -65) {
                     return -1;
                  }

                  index = next + 3;
               }
            } else {
               index = next;
            }
         }

         return 0;
      }
   }
}

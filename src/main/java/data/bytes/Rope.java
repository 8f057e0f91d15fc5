/*
 * A byte string built as a binary tree over two child byte strings, without copying their bytes.
 * Each offset-based operation splits its range at leftLength and passes the parts to one or both
 * children, recursing down to the leaves. Validation and hashing carry their running state from
 * the left part into the right. Equality walks both sides leaf by leaf, and the hash is computed
 * once and then cached. isBalanced compares the length against the Fibonacci table at this rope's
 * depth.
 */
package data.bytes;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class Rope extends ByteString {
   /**
    * The minimum length a balanced rope of a given depth must have, indexed by depth.
    */
   public static final int[] FIBONACCI_LENGTHS;
   public final ByteString left;
   public final int leftLength;
   public final ByteString right;
   public final int totalLength;
   public final int depth;
   public int hash = 0;

   static {
      ArrayList lengths = new ArrayList();
      // Trace: previous and current both start at 1, so the table reads 1, 2, 3, 5, 8 and so on;
      // the loop stops once the sum overflows to a non-positive int.
      int previous = 1;
      int next;

      for(int current = 1; current > 0; current = next) {
         lengths.add(Integer.valueOf(current));
         next = previous + current;
         previous = current;
      }

      // Sentinel at the end, so that depth demands a length of Integer.MAX_VALUE.
      lengths.add(Integer.valueOf(Integer.MAX_VALUE));
      FIBONACCI_LENGTHS = new int[lengths.size()];

      for(int index = 0; index < FIBONACCI_LENGTHS.length; ++index) {
         FIBONACCI_LENGTHS[index] = ((Integer)lengths.get(index)).intValue();
      }

   }

   public Rope(ByteString left, ByteString right) {
      this.left = left;
      this.right = right;
      this.leftLength = left.size();
      this.totalLength = this.leftLength + right.size();
      this.depth = Math.max(left.getDepth(), right.getDepth()) + 1;
   }

   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ByteString)) {
         return false;
      } else {
         ByteString that = (ByteString)other;
         if(this.totalLength != that.size()) {
            return false;
         } else if(this.totalLength == 0) {
            return true;
         } else {
            // Hashes are compared only when both sides have one cached; differing hashes prove
            // inequality, but equal hashes still need the byte walk.
            if(this.hash != 0) {
               int otherHash = that.getHash();
               if(otherHash != 0 && this.hash != otherHash) {
                  return false;
               }
            }

            // Walk both strings piece by piece and compare the overlapping ranges.
            TriggerSource thisIterator = new TriggerSource(this);
            ArrayByteString thisPiece = thisIterator.next();
            TriggerSource thatIterator = new TriggerSource(that);
            ArrayByteString thatPiece = thatIterator.next();
            int thisOffset = 0;
            int thatOffset = 0;
            int compared = 0;

            while(true) {
               int thisRemaining = thisPiece.bytes.length - thisOffset;
               int thatRemaining = thatPiece.bytes.length - thatOffset;
               int length = Math.min(thisRemaining, thatRemaining);
               boolean same;
               // After every step at least one offset is 0, because the shorter remainder is used
               // up and its side moves to a fresh piece; the piece at offset 0 is compared against
               // the other piece's range. Example: pieces of 4 and 6 bytes give length 4, then
               // this side starts a new piece at 0 while that side continues at offset 4.
               if(thisOffset == 0) {
                  same = thisPiece.equalsRange(thatPiece, thatOffset, length);
               } else {
                  same = thatPiece.equalsRange(thisPiece, thisOffset, length);
               }

               if(!same) {
                  return false;
               }

               compared += length;
               // Reaching exactly totalLength ends the walk; overshooting it throws
               // IllegalStateException.
               if(compared >= this.totalLength) {
                  if(compared != this.totalLength) {
                     throw new IllegalStateException();
                  }

                  return true;
               }

               if(length == thisRemaining) {
                  thisPiece = thisIterator.next();
                  thisOffset = 0;
               } else {
                  thisOffset += length;
               }

               if(length == thatRemaining) {
                  thatPiece = thatIterator.next();
                  thatOffset = 0;
               } else {
                  thatOffset += length;
               }
            }
         }
      }
   }

   public final int hashCode() {
      int result = this.hash;
      if(result == 0) {
         // The hash is seeded with the length and fed every byte through partialHash. A computed 0
         // is stored as 1, because 0 in the cache means not yet computed.
         result = this.totalLength;
         result = this.partialHash(result, 0, result);
         if(result == 0) {
            result = 1;
         }

         this.hash = result;
         return result;
      } else {
         return result;
      }
   }

   public final Iterator iterator() {
      return new RopeByteIterator(this);
   }

   public final void copyTo(int sourceOffset, int targetOffset, int length, byte[] target) {
      // There are three cases, set by where the range falls relative to leftLength. Example: with
      // leftLength 5, offset 3 and length 4, the left child copies its bytes 3 to 4 and the right
      // child its bytes 0 to 1, landing 2 bytes further on in target.
      if(sourceOffset + length <= this.leftLength) {
         this.left.copyTo(sourceOffset, targetOffset, length, target);
      } else if(sourceOffset >= this.leftLength) {
         this.right.copyTo(sourceOffset - this.leftLength, targetOffset, length, target);
      } else {
         int leftPart = this.leftLength - sourceOffset;
         this.left.copyTo(sourceOffset, targetOffset, leftPart, target);
         this.right.copyTo(0, targetOffset + leftPart, length - leftPart, target);
      }
   }

   public final int getDepth() {
      return this.depth;
   }

   public final boolean isBalanced() {
      boolean balanced;
      // Example: depth 3 requires at least FIBONACCI_LENGTHS[3] = 5 bytes, so a depth-3 rope of 4
      // bytes is unbalanced.
      if(this.totalLength >= FIBONACCI_LENGTHS[this.depth]) {
         balanced = true;
      } else {
         balanced = false;
      }

      return balanced;
   }

   public final boolean isValidUtf8() {
      // The left child's end state seeds the right child, so a multi-byte sequence split across
      // the boundary is still checked; only a final state of 0 counts as valid.
      int leftState = this.left.partialIsValidUtf8(0, 0, this.leftLength);
      return this.right.partialIsValidUtf8(leftState, 0, this.right.size()) == 0;
   }

   public final int partialHash(int hash, int offset, int length) {
      if(offset + length <= this.leftLength) {
         return this.left.partialHash(hash, offset, length);
      } else if(offset >= this.leftLength) {
         return this.right.partialHash(hash, offset - this.leftLength, length);
      } else {
         int leftPart = this.leftLength - offset;
         // The left part's hash seeds the right part, so bytes are hashed in order across the
         // boundary.
         return this.right.partialHash(this.left.partialHash(hash, offset, leftPart), 0, length - leftPart);
      }
   }

   public final int partialIsValidUtf8(int state, int offset, int length) {
      if(offset + length <= this.leftLength) {
         return this.left.partialIsValidUtf8(state, offset, length);
      } else if(offset >= this.leftLength) {
         return this.right.partialIsValidUtf8(state, offset - this.leftLength, length);
      } else {
         int leftPart = this.leftLength - offset;
         return this.right.partialIsValidUtf8(this.left.partialIsValidUtf8(state, offset, leftPart), 0, length - leftPart);
      }
   }

   public final int getHash() {
      return this.hash;
   }

   public final int size() {
      return this.totalLength;
   }

   public final String decodeUtf8() throws UnsupportedEncodingException {
      byte[] bytes;
      // An empty rope uses the shared Internal.EMPTY_BYTE_ARRAY; otherwise the whole tree is
      // flattened into one new array before decoding.
      if(this.totalLength == 0) {
         bytes = Internal.EMPTY_BYTE_ARRAY;
      } else {
         bytes = new byte[this.totalLength];
         this.copyTo(0, 0, this.totalLength, bytes);
      }

      return new String(bytes, "UTF-8");
   }

   public final void writeTo(OutputStream stream, int offset, int length) {
      if(offset + length <= this.leftLength) {
         this.left.writeTo(stream, offset, length);
      } else if(offset >= this.leftLength) {
         this.right.writeTo(stream, offset - this.leftLength, length);
      } else {
         int leftPart = this.leftLength - offset;
         this.left.writeTo(stream, offset, leftPart);
         this.right.writeTo(stream, 0, length - leftPart);
      }

   }
}

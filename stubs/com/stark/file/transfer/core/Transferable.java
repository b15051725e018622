// Stand-in for the unavailable com.stark.file.transfer.core library.
package com.stark.file.transfer.core;

public interface Transferable {
    TransferableType getTransferType();
}

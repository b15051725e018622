// Stand-in for the unavailable com.stark.file.transfer.core library.
package com.stark.file.transfer.core;

public enum TransferableType { FILE }

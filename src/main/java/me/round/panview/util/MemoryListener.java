/*
 * Callback that MemoryAllocator.release invokes on each registered listener after memory is freed.
 */
package me.round.panview.util;

public interface MemoryListener {
	public void onMemoryChanged(MemoryAllocator allocator);
}

/*
 * Declares no members of its own beyond what BaseRepository defines.
 */
package com.velvelin.ads;

public interface AdSceneCallback extends BaseRepository {
}

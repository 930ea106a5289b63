/*
 * Empty implementation of b<fo>; d uses one instance as its key.
 */
package com.google.android.gms.a;

import com.google.android.gms.internal.fo;

final class e implements com.google.android.gms.common.api.b<fo> {
}

// Stand-in: empty metadata classes of the DI generator, named only by wiring/ComponentDependencies.
package com.valsafen.android.internal.hl0

class a

// Stand-in: empty metadata classes of the DI generator, named only by wiring/ComponentDependencies.
package com.valsafen.android.internal.ql0

class a; class b; class c; class d; class e; class f; class g; class h; class i; class j; class k; class l
class m; class n; class o

// Stand-in: empty metadata classes of the DI generator, named only by wiring/ComponentDependencies.
package com.valsafen.android.internal.cm0

class a; class b; class c; class d; class e; class f; class g; class h; class i; class j; class k; class l
class m; class n; class o; class p; class q; class r; class s; class t; class u; class v; class w; class x
class y; class z; class a0; class b0; class c0; class d0; class e0; class f0; class g0; class h0; class i0
class j0; class k0; class l0; class m0; class n0; class o0; class p0; class q0; class r0; class s0; class t0
class u0; class v0; class w0; class x0; class y0; class z0; class a1; class b1; class c1; class d1; class e1
class f1; class g1; class h1; class i1; class j1; class k1; class l1; class m1; class n1; class o1; class p1
class q1; class r1; class s1; class t1; class u1; class v1; class w1; class x1; class y1; class z1; class a2
class b2; class c2; class d2; class e2; class f2; class g2; class h2; class i2; class j2; class k2; class l2
class m2; class n2; class o2; class p2; class q2; class r2; class s2; class t2; class u2; class v2; class w2
class x2; class y2; class z2; class a3; class b3; class c3; class d3; class e3; class f3; class g3; class h3
class i3; class j3; class k3; class l3; class m3; class n3; class o3; class p3; class q3; class r3; class s3
class t3; class u3; class v3; class w3; class x3; class y3; class z3; class a4; class b4; class c4; class d4
class e4; class f4; class g4; class h4; class i4; class j4; class k4; class l4; class m4; class n4; class o4
class p4; class q4; class r4; class s4; class t4; class u4; class v4; class w4; class x4; class y4; class z4
class a5; class b5; class c5; class d5; class e5; class f5; class g5; class h5; class i5; class j5; class k5
class l5; class m5; class n5; class o5; class p5; class q5; class r5; class s5; class t5; class u5; class v5
class w5; class x5; class y5; class z5; class a6; class b6; class c6; class d6; class e6; class f6; class g6
class h6; class i6; class j6; class k6; class l6; class m6; class n6; class o6; class p6; class q6; class r6
class s6; class t6; class u6; class v6; class w6; class x6; class y6; class z6; class a7; class b7; class c7
class d7; class e7; class f7; class g7; class h7; class i7; class j7; class k7; class l7; class m7; class n7
class o7; class p7; class q7; class r7; class s7; class t7; class u7; class v7; class w7; class x7; class y7
class z7; class a8; class b8; class c8; class d8; class e8; class f8; class g8; class h8; class i8; class j8
class k8; class l8; class m8; class n8; class o8; class p8; class q8; class r8; class s8; class t8; class u8
class v8; class w8; class x8; class y8; class z8; class a9; class b9; class c9; class d9; class e9; class f9
class g9; class h9; class i9; class j9; class k9; class l9; class m9; class n9; class o9; class p9; class q9
class r9; class s9; class t9; class u9; class v9; class w9; class x9; class y9; class z9; class aa; class ba
class ca; class da; class ea; class fa; class ga; class ha; class ia; class ja; class ka; class la; class ma
class na; class oa; class pa; class qa; class ra; class sa; class ta; class ua; class va; class wa; class xa
class ya; class za; class ab; class bb; class cb; class db; class eb; class fb; class gb; class hb; class ib
class jb; class kb; class lb; class mb; class nb; class ob; class pb; class qb; class rb; class sb; class tb
class ub; class vb; class wb; class xb; class yb; class zb; class ac; class bc; class cc; class dc

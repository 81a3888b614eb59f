package com.valsafen.android.internal.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

/** The database handle that migrations work on. */
typealias SqliteDatabase = SupportSQLiteDatabase

package com.prirero.android.activation.account

/** The account requests (sign-in, sign-up, PIN validation) over the given data source. */
class AccountDataModel<T : AccountDataSource>(val dataSource: T)

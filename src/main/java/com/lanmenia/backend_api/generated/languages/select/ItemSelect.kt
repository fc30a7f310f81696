/*
 * The languages.Item field selection; it has no methods that add fields.
 */
package com.lanmenia.backend_api.generated.languages.select

import com.lanmenia.backend_api.generated.Select

class ItemSelect : Select("languages.Item")

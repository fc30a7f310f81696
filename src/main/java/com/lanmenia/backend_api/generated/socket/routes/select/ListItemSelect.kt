/*
 * The socket.routes.ListItem field selection; it has no methods that add fields.
 */
package com.lanmenia.backend_api.generated.socket.routes.select

import com.lanmenia.backend_api.generated.Select

class ListItemSelect : Select("socket.routes.ListItem")

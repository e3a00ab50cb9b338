/*
 * Closed set of singleton markers for loading, tabs, footer and header list rows.
 */
package app.live.list

sealed class ListItemType {

    object LoadingType : ListItemType()
    object TabsType : ListItemType()
    object FooterType : ListItemType()
    object HeaderType : ListItemType()

}

/*
 * A RecyclerView adapter that lists ProvinceResponse entries by city name. Each row shortens the
 * name and passes taps to an optional OnProvinceClickListener. A null data list shows zero rows.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.ProvinceResponse
import com.jaltalor.jinantimes.views.JaltalorTextView

class ProvinceListAdapter(private val context: Context, data: List<ProvinceResponse.ProvinceBean>?) : RecyclerView.Adapter<ProvinceListAdapter.ViewHolder>() {
    val data: List<ProvinceResponse.ProvinceBean>?
    var listener: OnProvinceClickListener? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for null data, so binding is never reached when data is null.
        val bean = data!![position]
        // Each replace removes every occurrence of that character anywhere in the name, not only
        // at the end.
        holder.titleView.text = bean.cityname.replace("市", "").replace("省", "").replace("区", "")
        // The listener is read at click time, so it can be set after binding, and clicks are
        // ignored while it is null. The index passed is adapterPosition minus one: the row at
        // adapterPosition 2 reports 1.
        holder.parentLayout.setOnClickListener { if (listener != null) listener!!.onItemClick(holder.adapterPosition - 1) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    /**
     * Looks up both child views once when the holder is created, so binding does no findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: JaltalorTextView
        val parentLayout: LinearLayout

        init {
            titleView = itemView.findViewById(R.id.title)
            parentLayout = itemView.findViewById(R.id.parent)
        }
    }

    interface OnProvinceClickListener {
        fun onItemClick(position: Int)
    }

    init {
        this.data = data
    }
}

package com.norriren.meeting.contact.search.widget

package com.norriren.meeting.contact.tab
